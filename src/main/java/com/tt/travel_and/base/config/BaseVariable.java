/*
 * Plain static text fields, empty until first written, shared by all threads without locking.
 */
package com.tt.travel_and.base.config;

/**
 * The last location fix, written by the home screen and read by the requests that send it.
 */
public class BaseVariable {
    public static String cityCode = "";
    public static String areaCode = "";
    public static String longitude = "";
    public static String latitude = "";
}
