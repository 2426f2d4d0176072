package com.cynovio.android.push.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the push servers read them: ISO 8601 in UTC, e.g. 2024-01-31T23:59:59.000Z.
 */
public final class DateUtils {
    private DateUtils() {
    }

    public static String toStringFromUtcTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
