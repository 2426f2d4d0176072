package com.cynovio.android.logger;

import android.util.Log;

/**
 * Logcat output of the logger itself.
 */
final class InternalLogger {
    private InternalLogger() {
    }

    static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
