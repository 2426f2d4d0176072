package com.cynovio.android.push.notification.content;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cynovio.android.push.message.CynoVioPushMessage;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The tap on a notification: it opens {@link NotificationContentActivity}, which records it and
 * starts the given intent.
 */
public final class NotificationContentIntents {
    static final String EXTRA_MESSAGE = "com.cynovio.push.notification.MESSAGE";
    static final String EXTRA_INTENT = "com.cynovio.push.notification.content.INTENT";

    private static final AtomicInteger requestCodes = new AtomicInteger();

    private NotificationContentIntents() {
    }

    public static PendingIntent createContentIntent(Context context, CynoVioPushMessage message, Intent intent) {
        Intent content = new Intent(context, NotificationContentActivity.class)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_INTENT, intent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, requestCodes.incrementAndGet(), content,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
