package com.pridalio.android.logger;

import android.content.Context;

import java.io.File;

/**
 * Moves a project's log files from the legacy directory (filesDir/toast/logger/APP_ID) to the
 * current one (filesDir/cynovio/logger/APP_ID), unless that one exists already.
 */
public final class LogMigration {
    private LogMigration() {
    }

    public static void migrate(Context context, String appId) {
        File legacy = new File(context.getFilesDir(), "toast/logger/" + appId);
        File current = new File(context.getFilesDir(), "cynovio/logger/" + appId);
        if (legacy.isDirectory() && !current.exists()) {
            current.getParentFile().mkdirs();
            legacy.renameTo(current);
        }
    }
}
