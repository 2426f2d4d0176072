package com.cynovio.android.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.cynovio.android.push.message.CynoVioPushMessage;
import com.cynovio.android.push.notification.content.NotificationContentIntents;
import com.cynovio.android.push.notification.util.NotificationUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posts push messages as notifications, on the default channel ("toast-default-channel") unless
 * another is named. A tap opens the app through the content activity.
 */
public final class CynoVioNotification {
    private static final String DEFAULT_CHANNEL_ID = "toast-default-channel";

    private static final AtomicInteger notificationIds = new AtomicInteger((int) (System.currentTimeMillis() & 0x0FFFFFFF));

    private CynoVioNotification() {
    }

    public static CynoVioNotificationOptions getDefaultOptions(Context context) {
        return NotificationPreferences.getInstance(context).getDefaultOptions();
    }

    public static void notify(Context context, CynoVioPushMessage message) {
        String channelId = NotificationPreferences.getInstance(context).getDefaultChannelId();
        notify(context, channelId != null ? channelId : DEFAULT_CHANNEL_ID, message);
    }

    public static void notify(Context context, String channelId, CynoVioPushMessage message) {
        notify(context, channelId, message, NotificationContentIntents.createContentIntent(context, message,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())));
    }

    public static void notify(final Context context, String channelId, CynoVioPushMessage message, PendingIntent contentIntent) {
        createChannel(context, channelId);
        new NotificationPoster(notificationIds.incrementAndGet(), channelId, message, contentIntent)
                .post(context, getDefaultOptions(context), new NotificationPoster.Callback2() {
                    @Override
                    public void onPosted(int notificationId, Notification notification) {
                        CynoVioNotification.notify(context, notificationId, notification);
                    }
                });
    }

    public static void notify(Context context, int notificationId, Notification notification) {
        NotificationManagerCompat.from(context).notify(notificationId, notification);
    }

    private static void createChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager.getNotificationChannel(channelId) == null) {
            String name = NotificationPreferences.getInstance(context).getDefaultChannelName();
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    name != null ? name : NotificationUtils.getApplicationName(context), NotificationManager.IMPORTANCE_HIGH));
        }
    }
}
