/*
 * Logs at error level under one fixed tag; a null msg is logged as "null".
 */
package com.tt.travel_and.common.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "travel";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
