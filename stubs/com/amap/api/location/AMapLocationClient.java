// Stand-in for AMap's location client (a device). Each startLocation reports one fix on the main
// looper: the one a test set with setFix, else the system property amap.location
// ("lat,lon[,cityCode,adCode]"); with neither it reports null after two seconds, as a device
// without a fix times out.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String SETTING = "amap.location";
    private static AMapLocation testFix;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /**
     * For tests: the fix every client reports from now on (null: back to the setting).
     */
    public static void setFix(AMapLocation fix) {
        testFix = fix;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Reports one fix per call; the real client, unless set to locate once, keeps reporting at its
     * interval until stopLocation.
     */
    public void startLocation() {
        final AMapLocation fix = testFix != null ? testFix : settingFix();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(fix);
            }
        }, fix == null ? 2000 : 0);
    }

    private static AMapLocation settingFix() {
        String setting = System.getProperty(SETTING, "").trim();
        if (setting.isEmpty()) {
            return null;
        }
        String[] parts = setting.split("\\s*,\\s*");
        return new AMapLocation(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
                parts.length > 2 ? parts[2] : "", parts.length > 3 ? parts[3] : "");
    }
}
