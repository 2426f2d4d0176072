/*
 * Moves analytics events left in an older on-disk queue into the current analytics sender. migrate
 * returns at once when the queue file under the app's files directory is absent. Otherwise a
 * background thread opens the queue, deserializes each entry as an AnalyticsEvent, converts it and
 * sends it, then closes and deletes the file.
 */
package com.pridalio.android.push.analytics;

import android.content.Context;

import com.cynovio.android.push.PushLog;
import com.cynovio.android.push.analytics.CynoVioPushAnalytics;
import com.cynovio.android.push.analytics.util.QueueFile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;

public class AnalyticsEventMigrator {
    private static final int BUFFER_SIZE = 20 * 1024;

    private static final String TAG = "AnalyticsEventMigrator";
    private static final String QUEUE_PATH = "toast/push/analytics-queue";

    public void migrate(Context context) {
        File file = new File(context.getFilesDir(), QUEUE_PATH);
        if (!file.exists()) {
            return;
        }

        // The application context is handed over because the thread outlives this call.
        MigrationThread thread = new MigrationThread(context.getApplicationContext(), new QueueFile(file, BUFFER_SIZE, true));
        thread.start();
    }

    private static class MigrationThread extends Thread {
        private final Context context;
        private final QueueFile queue;

        public MigrationThread(Context context, QueueFile queue) {
            this.context = context;
            this.queue = queue;
        }

        @Override
        public void run() {
            try {
                queue.open();
                while (!queue.isEmpty()) {
                    try {
                        // A failing entry is logged and the loop goes on to the next one instead
                        // of ending the migration.
                        final ByteArrayInputStream stream = new ByteArrayInputStream(queue.poll());
                        final ObjectInputStream ois = new ObjectInputStream(stream);
                        final AnalyticsEvent event = (AnalyticsEvent)ois.readObject();
                        CynoVioPushAnalytics.sendEvent(context, AnalyticsEventConverter.convert(context, event));
                    } catch (IOException | ClassNotFoundException e) {
                        PushLog.e(TAG, "Failed to send event");
                    }
                }
                queue.close();
                // If deletion fails the file remains, so a later migrate call finds it and starts
                // another pass.
                if (!queue.getFile().delete()) {
                    PushLog.e(TAG, "Failed to delete toast analytics event queue file.");
                }
            } catch (IOException e) {
                PushLog.e(TAG, "An error occurred during analytics event migration.", e);
            }
        }
    }
}
