/*
 * Null-safe string tests used across the app, for instance by the network units and HttpManager.
 */
package com.tt.travel_and.common.utils;

import android.widget.EditText;

public class StringUtil {
    /**
     * True when s equals any of the candidates; a null s equals none.
     */
    public static boolean equals(String s, String... candidates) {
        if (s == null) {
            return false;
        }
        // With no candidates the loop never runs and the result is false.
        for (String candidate : candidates) {
            if (s.equals(candidate)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmpty(String s) {
        // Trims first, so text made only of spaces counts as empty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty(EditText editText) {
        return editText == null || isEmpty(editText.getText().toString());
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
