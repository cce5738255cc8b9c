/*
 * Reads and writes string settings in a private preferences file, reached through the application
 * instance so that callers need no Context.
 */
package com.tt.travel_and.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tt.travel_and.base.MyApplication;

/**
 * The app's own settings, kept in one SharedPreferences file.
 */
public class SPUtils {
    private static final String FILE_NAME = "travel_config";

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putAllString(String key, String value) {
        // apply updates memory at once, so getString sees the value right away, and it writes the
        // file in the background.
        sp().edit().putString(key, value).apply();
    }
}
