package com.jalsator.photoquality.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times are stored in format 1 and shown in format 2.
 */
public class DateUtils {

    private static final String FORMAT_1 = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_2 = "yyyy/MM/dd HH:mm";

    public static String now() {
        return new SimpleDateFormat(FORMAT_1, Locale.US).format(new Date());
    }

    /**
     * A time that is not in format 1 comes back unchanged.
     */
    public static String dateFormat1ToFormat2(String time) {
        try {
            Date date = new SimpleDateFormat(FORMAT_1, Locale.US).parse(time);
            return new SimpleDateFormat(FORMAT_2, Locale.US).format(date);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }
}
