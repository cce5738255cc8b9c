/*
 * Wraps AMap location with a fresh client per request, which passes each fix it reports straight
 * to the caller's listener.
 */
package com.tt.travel_and.base.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.tt.travel_and.base.MyApplication;

/**
 * 高德定位: one location fix per request.
 */
public class GDLocationUtil {
    public interface MyLocationListener {
        /**
         * @param location the fix, or null when none could be had
         */
        void result(AMapLocation location);
    }

    public static void getCurrentLocation(final MyLocationListener listener) {
        // Bound to the application context, so the client holds no reference to the calling
        // screen.
        AMapLocationClient client = new AMapLocationClient(MyApplication.getInstance());
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                listener.result(location);
            }
        });
        // Results come back through the listener after startLocation, never from this method
        // itself.
        client.startLocation();
    }
}
