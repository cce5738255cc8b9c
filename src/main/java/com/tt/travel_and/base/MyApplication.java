/*
 * Holds the one Application object for static access and starts push registration on request;
 * getInstance returns null until onCreate has run, so static callers must come after app start.
 */
package com.tt.travel_and.base;

import android.app.Application;

import com.push.DevicePush;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.home.bean.UMBean;

public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * The logged-in member's id, set at login.
     */
    public String userId;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate, so every later getInstance call from the map and preference
        // helpers sees the live application.
        instance = this;
    }

    /**
     * Registers the device with the push service once a member is logged in; the device token
     * goes out as the sticky UMBean.
     */
    public void initUM() {
        DevicePush.register(this, new DevicePush.Callback() {
            @Override
            public void onToken(String deviceToken) {
                // Posted sticky so that a subscriber registering after the token arrives still
                // receives the latest UMBean.
                EventBusUtil.postSticky(new UMBean(deviceToken));
            }
        });
    }
}
