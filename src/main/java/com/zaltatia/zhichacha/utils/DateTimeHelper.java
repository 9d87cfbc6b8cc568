package com.zaltatia.zhichacha.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting.
 */
public class DateTimeHelper {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Parses a "yyyy-MM-dd" text into a date.
     *
     * @throws ParseException when the text doesn't have that form
     */
    public static Date parseStringToDate(String date) throws ParseException {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(date);
    }

    /**
     * Formats the date with the pattern, e.g. "yyyy-MM-dd".
     */
    public static String formatToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
