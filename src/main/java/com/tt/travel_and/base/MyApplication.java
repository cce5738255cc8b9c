package com.tt.travel_and.base;

import android.app.Application;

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
        instance = this;
    }

    /**
     * Registers the device with the push service once a member is logged in.
     */
    public void initUM() {
    }
}
