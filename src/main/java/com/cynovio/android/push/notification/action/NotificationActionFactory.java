package com.cynovio.android.push.notification.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.cynovio.android.push.listener.PushAction;
import com.cynovio.android.push.message.ButtonInfo;
import com.cynovio.android.push.message.CynoVioPushMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the actions of a notification's buttons. Each sends its button to
 * {@link NotificationActionReceiver}: a reply with its text input, a link or the app with the
 * activity to open.
 */
public final class NotificationActionFactory {
    private static final String PREFIX = "com.cynovio.push.notification.action.";
    private static final String REPLY_RESULT_KEY = PREFIX + "REPLY_TEXT";

    private static final AtomicInteger requestCodes = new AtomicInteger();

    private NotificationActionFactory() {
    }

    public static List<NotificationCompat.Action> createButtonActions(Context context, List<ButtonInfo> buttons,
                                                                      int notificationId, String channelId,
                                                                      CynoVioPushMessage message) {
        List<NotificationCompat.Action> actions = new ArrayList<>();
        for (ButtonInfo button : buttons) {
            PushAction.ActionType actionType = PushAction.ActionType.from(button.getButtonType());
            Intent intent = new Intent(context, NotificationActionReceiver.class)
                    .putExtra(PREFIX + "ACTION_TYPE", actionType.name())
                    .putExtra(PREFIX + "NOTIFICATION_ID", notificationId)
                    .putExtra(PREFIX + "NOTIFICATION_CHANNEL_ID", channelId)
                    .putExtra("com.cynovio.push.notification.MESSAGE", message);
            Intent target = null;
            RemoteInput remoteInput = null;
            if (actionType == PushAction.ActionType.REPLY) {
                intent.putExtra(PREFIX + "REPLY_INPUT_RESULT_KEY", REPLY_RESULT_KEY);
                remoteInput = new RemoteInput.Builder(REPLY_RESULT_KEY).setLabel(button.getHint()).build();
            } else if (actionType == PushAction.ActionType.OPEN_URL) {
                intent.putExtra(PREFIX + "OPEN_URL_LINK", button.getLink());
                target = new Intent(Intent.ACTION_VIEW, Uri.parse(button.getLink()));
            } else if (actionType == PushAction.ActionType.OPEN_APP) {
                target = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            }
            if (target != null) {
                intent.putExtra("com.cynovio.push.notification.CONTENT_INTENT", PendingIntent.getActivity(context,
                        requestCodes.incrementAndGet(), target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            // The reply's text is filled in by the system, so its intent must stay mutable.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCodes.incrementAndGet(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                            | (remoteInput != null ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_IMMUTABLE));
            NotificationCompat.Action.Builder builder = new NotificationCompat.Action.Builder(0, button.getName(), pendingIntent);
            if (remoteInput != null) {
                builder.addRemoteInput(remoteInput);
            }
            actions.add(builder.build());
        }
        return actions;
    }
}
