/*
 * parseDate tries each input pattern in turn and returns the first that parses, or null.
 * formatDate picks its pattern by index through outputFormat. A new SimpleDateFormat is built for
 * every attempt, so no formatter is shared, and both methods use the device's default locale.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of metadata values and server documents: parseDate reads what the server sends and what
 * the date pickers write, formatDate writes one of the formats below by index.
 */
public class DateUtils {

    // Tried in this order; SimpleDateFormat parses a leading match, so the longest come first.
    private static final String[] INPUT_FORMATS = {
            Constants.DateFormatInput1,        // 2016-03-21T14:05:00 (server)
            Constants.DateFormatOutput1,       // 2016-03-21 14:05:00
            "yyyy-M-d",                        // 2016-3-21 (date pickers)
            Constants.DateFormatInput2,        // 21/03/2016 14:05
            "dd/MM/yyyy"
    };

    /**
     * Format used by formatDate: 7 metadata value sent to the server, 9 value put into a naming
     * rule (path or file name, so without separators), 10 date shown to the user.
     */
    private static String outputFormat(int format) {
        switch (format) {
            case 7:
                return "yyyy-MM-dd";
            case 9:
                return "yyyyMMdd";
            case 10:
                return "dd/MM/yyyy HH:mm";
            default:
                // Any other index, such as 0 or 8, gives the server's input format.
                return Constants.DateFormatInput1;
        }
    }

    public static Date parseDate(String value) {
        if (value == null) return null;
        for (String pattern : INPUT_FORMATS) {
            try {
                // The value is trimmed before each attempt.
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value.trim());
            } catch (ParseException ignored) {
            }
        }
        // Also null when no pattern matches, so callers cannot tell bad text from a null value.
        return null;
    }

    /**
     * The date in the format with that index, or "" for a null date.
     */
    public static String formatDate(Date date, int format) {
        if (date == null) return "";
        // For 21 March 2016 at 14:05, index 7 gives "2016-03-21", 9 gives "20160321" and 10 gives
        // "21/03/2016 14:05".
        return new SimpleDateFormat(outputFormat(format), Locale.getDefault()).format(date);
    }
}
