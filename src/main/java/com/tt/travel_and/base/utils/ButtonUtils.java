/*
 * Keeps a single last tap, shared by all buttons, to spot repeats.
 */
package com.tt.travel_and.base.utils;

import android.os.SystemClock;

/**
 * Drops a second tap on the same button within a short time.
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastViewId = -1;

    public static boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        // Taps on the same id at 5000 and 5600 ms make the second one fast; the time is stored
        // even then, so steady taps less than a second apart keep being dropped.
        boolean fast = lastViewId == viewId && lastClickTime > 0 && now - lastClickTime < DIFF;
        lastClickTime = now;
        lastViewId = viewId;
        return fast;
    }
}
