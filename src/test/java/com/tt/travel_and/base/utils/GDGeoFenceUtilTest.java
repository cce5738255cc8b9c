/*
 * Drives GDGeoFenceUtil with injected location fixes and records the int "event" extra of every
 * broadcast it sends under ACTION. A first fix inside the fence must yield event 1, and
 * re-initialising with a fix far outside must yield event 2, in that order and with nothing more.
 */
package com.tt.travel_and.base.utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.tt.travel_and.support.TestSupport.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GDGeoFenceUtilTest {
    /**
     * Written by the receiver and polled by await; the final toString check fails on any extra or
     * reordered event.
     */
    private final List<Integer> events = new ArrayList<>();

    @After
    public void tearDown() {
        // Both are static calls, so the fix and the fence are cleared here to keep them from
        // carrying into other tests.
        AMapLocationClient.setFix(null);
        GDGeoFenceUtil.removeGeoFence();
    }

    @Test
    public void reportsEnteringInTianjinAndLeavingOutside() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getIntExtra("event", 0));
            }
        }, new IntentFilter(GDGeoFenceUtil.ACTION));

        AMapLocationClient.setFix(new AMapLocation(39.13637, 117.21028, "022", "120105"));
        GDGeoFenceUtil.initGeoFence(app);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.size() == 1;
            }
        });
        // Beijing, about 110 km away
        AMapLocationClient.setFix(new AMapLocation(39.9042, 116.4074, "010", "110101"));
        // initGeoFence runs again with the new fix in place; the second await needs exactly one
        // more broadcast.
        GDGeoFenceUtil.initGeoFence(app);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.size() == 2;
            }
        });
        assertEquals("[1, 2]", events.toString());
    }
}
