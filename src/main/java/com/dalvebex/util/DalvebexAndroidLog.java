package com.dalvebex.util;

import android.util.Log;

public class DalvebexAndroidLog {
    private DalvebexAndroidLog() {
    }

    /**
     * Debug log with a String.format message.
     */
    public static void d(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
