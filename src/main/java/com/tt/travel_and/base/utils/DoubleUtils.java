/*
 * Runs double arithmetic through BigDecimal values built from each double's shortest decimal text.
 */
package com.tt.travel_and.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and distance arithmetic without binary rounding noise.
 */
public class DoubleUtils {
    /**
     * Keeps two decimals, rounding half up.
     */
    public static double retain(double value) {
        // Double.toString gives "2.675", so 2.675 rounds to 2.68 instead of falling below it.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double mul(double a, double b) {
        // 0.1 times 3 gives 0.3, not 0.30000000000000004.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }
}
