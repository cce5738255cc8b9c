/*
 * Tests a single location fix against a circular service area and reports the answer by a
 * broadcast limited to this app. The test compares the straight-line distance from CENTER with
 * RADIUS_METRES. removeGeoFence clears the stored context, so a fix arriving after that is
 * ignored.
 */
package com.tt.travel_and.base.utils;

import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * 地理围栏: the service area, a circle round central Tianjin. initGeoFence locates once and
 * broadcasts ACTION with the int extra "event": 1 inside (进入围栏), 2 outside (离开围栏).
 */
public class GDGeoFenceUtil {
    public static final String ACTION = "com.location.apis.geofencedemo.broadcast";
    private static final LatLng CENTER = new LatLng(39.1252, 117.1904);
    private static final float RADIUS_METRES = 60000f;
    private static Context context;

    public static void initGeoFence(Context ctx) {
        // The application context is kept because it outlives the calling screen.
        context = ctx.getApplicationContext();
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // 围栏已移除或没有定位时不通知
                if (context == null || location == null) {
                    return;
                }
                float distance = AMapUtils.calculateLineDistance(CENTER, new LatLng(location.getLatitude(), location.getLongitude()));
                // setPackage limits delivery to this app's own receivers; a fix 30 km from CENTER
                // sends 1, and one 70 km away sends 2.
                context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
                        .putExtra("event", distance <= RADIUS_METRES ? 1 : 2));
            }
        });
    }

    public static void removeGeoFence() {
        context = null;
    }
}
