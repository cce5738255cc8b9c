/*
 * Reads the installed app's version name and compares dotted version strings number by number.
 */
package com.tt.travel_and.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class GlobalUtil {
    /**
     * The versionName of the installed app, "1.0.0" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing name falls back to the same default as a missing package.
            return name == null ? "1.0.0" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0.0";
        }
    }

    /**
     * Compares dotted versions part by part as numbers: 1 when first is newer, -1 when older, 0
     * when equal ("1.10" is newer than "1.9", "1.0" equals "1.0.0").
     */
    public static int compareVersion(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        // Runs to the longer length and pads the shorter with 0: "2.1" against "2.1.3" ends with 0
        // against 3 and gives -1.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A part that is not a whole number, such as "0-beta", makes parseInt throw
            // NumberFormatException.
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }
}
