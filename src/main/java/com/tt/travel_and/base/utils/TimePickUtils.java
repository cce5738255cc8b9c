/*
 * Converts between the picker's day labels, date text and millisecond timestamps, all with
 * Locale.CHINA and the device's time zone.
 */
package com.tt.travel_and.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the booking time picker and of the carpool list.
 */
public class TimePickUtils {
    /**
     * Each label's index is its offset in days from today.
     */
    public static final String[] PICK_DAYS = {"今天", "明天", "后天"};
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * "yyyy-MM-dd HH:mm:ss" as milliseconds, in text; an empty or unreadable date (an immediate
     * order has none) gives "".
     */
    public static String date2TimeStampe(String date) {
        try {
            // Parsing an empty string throws ParseException, which is what gives the "" result.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime() + "";
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Whole minutes from now until the given time, negative when it has passed.
     */
    public static long diffNowMinute(long timeStamp) {
        // Integer division truncates toward zero: 90 seconds ahead gives 1, 30 seconds past gives
        // 0, and 90 seconds past gives -1.
        return (timeStamp - System.currentTimeMillis()) / (60 * 1000);
    }

    /**
     * The picker's day label (今天, 明天, 后天) as "yyyy-MM-dd"; any other text is taken as that
     * date already.
     */
    public static String getPickDataDayStr(String day) {
        for (int i = 0; i < PICK_DAYS.length; i++) {
            if (PICK_DAYS[i].equals(day)) {
                Calendar calendar = Calendar.getInstance();
                // 明天 is index 1, so the calendar moves one day ahead; the ends of months and years
                // roll over.
                calendar.add(Calendar.DAY_OF_MONTH, i);
                return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(calendar.getTime());
            }
        }
        return day;
    }

    /**
     * Milliseconds, in text, formatted with the pattern; "" when the text is not a number.
     */
    public static String timeStamp2Date(String timeStamp, String pattern) {
        try {
            // The text must be a whole number of milliseconds; "abc" or a decimal fails parseLong.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(timeStamp)));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
