/*
 * Turns millisecond timestamps into the time and date strings and the per-day keys used by the
 * chat list, all in the device's default time zone.
 */
package net.lanrenia.hello.chat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats chat message times. Every argument is in milliseconds.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The time of day shown under a message, for example "14:05".
     */
    public static String getTime(long milliseconds) {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe. HH
        // gives 24-hour time whatever the locale.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * The day shown in a list header, for example "March 7".
     */
    public static String getDate(long milliseconds) {
        // The month name follows the default locale. There is no year, so the same day in
        // different years prints the same.
        return new SimpleDateFormat("MMMM d", Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * The same id for every time of one calendar day, for example 20240307 for any time on March 7,
     * 2024. Messages with equal ids share a header.
     */
    public static long getDateAsHeaderId(long milliseconds) {
        // Locale.US keeps the digits ASCII, so parseLong never fails in locales that use other
        // numerals. The yyyyMMdd order makes the ids grow with the date.
        return Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(milliseconds)));
    }
}
