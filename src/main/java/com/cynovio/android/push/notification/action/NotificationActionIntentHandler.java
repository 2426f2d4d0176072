/*
 * Handles the intent fired when a notification button is pressed. handle reads the action type,
 * notification ID, channel ID and the parcelled push message from the extras, and stops (logging
 * only for a negative ID) when any is missing. It then branches on the action type. Each branch
 * combines the same steps: record an OPENED analytics event, cancel the notification, report a
 * PushAction to the PushListenerManager, and then open something. From Android 12 (S) the open
 * step fires the stored content PendingIntent; below it, the code launches the app or URL itself
 * after closing system dialogs.
 */
package com.cynovio.android.push.notification.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;

import com.cynovio.android.push.PushLog;
import com.cynovio.android.push.analytics.AnalyticsEvent;
import com.cynovio.android.push.analytics.CynoVioPushAnalytics;
import com.cynovio.android.push.listener.PushAction;
import com.cynovio.android.push.listener.PushListenerManager;
import com.cynovio.android.push.message.CynoVioPushMessage;
import com.cynovio.android.push.notification.util.NotificationUtils;
import com.cynovio.android.util.TextUtil;

/**
 * 알림 버튼 인텐트 처리
 */
class NotificationActionIntentHandler {
    private static final String TAG = "NotificationActionIntentHandler";

    private final Context context;
    private final NotificationManagerCompat notificationManager;
    private final PushListenerManager listenerManager;

    /**
     * 생성자, {@link NotificationManagerCompat}, {@link PushListenerManager} 를 내부적으로 관리한다.
     *
     * @param context 어플리케이션 컨택스트
     */
    NotificationActionIntentHandler(Context context) {
        // Uses the real notification manager and the shared listener manager; the second
        // constructor allows these to be passed in instead.
        this(context, NotificationManagerCompat.from(context), PushListenerManager.getInstance());
    }

    /**
     * 생성자
     *
     * @param context             어플리케이션 컨택스트
     * @param notificationManager {@link NotificationManagerCompat}
     * @param listenerManager     {@link PushListenerManager}
     */
    NotificationActionIntentHandler(Context context, NotificationManagerCompat notificationManager,
                                    PushListenerManager listenerManager) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.listenerManager = listenerManager;
    }

    /**
     * 액션 인텐트로부터 파생된 이벤트를 생성한다.
     *
     * @param message cloud push message
     * @return generated {@link AnalyticsEvent}
     */
    private AnalyticsEvent createOpenedEvent(CynoVioPushMessage message) {
        return CynoVioPushAnalytics.getAnalyticsEvent(context, "OPENED", message);
    }

    private static PushAction.ActionType getActionType(Bundle extras) {
        String actionType = extras.getString("com.cynovio.push.notification.action.ACTION_TYPE");

        // A missing or empty action type yields null, which makes handle ignore the intent.
        if (TextUtils.isEmpty(actionType) == false) {
            return PushAction.ActionType.from(actionType);
        }

        return null;
    }

    private static PushAction.Builder newActionBuilder(PushAction.ActionType actionType,
                                                       int notificationId, String channelId,
                                                       CynoVioPushMessage message) {
        return PushAction.newBuilder(actionType)
                .setNotificationId(notificationId)
                .setNotificationChannel(channelId)
                .setMessage(message);
    }

    private static String getRemoteInput(Intent intent, String replyInputResultKey) {
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);

        // No remote input results yields a null user text, which is still passed on in the REPLY
        // action.
        if (remoteInput == null) {
            return null;
        }

        return remoteInput.getString(replyInputResultKey);
    }

    @Deprecated
    private void closeSystemDialogs() {
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;

        // The close-dialogs broadcast is only sent by apps targeting below Android 12, where it is
        // still allowed.
        if (targetSdkVersion < Build.VERSION_CODES.S) {
            Intent closeDialogs = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.sendBroadcast(closeDialogs);
        }
    }

    private void cancelNotification(int notificationId) {
        notificationManager.cancel(notificationId);
    }

    /**
     * Dismissing records no analytics, unlike the other actions.
     */
    private void dismissNotification(int notificationId, String channelId, CynoVioPushMessage message) {
        cancelNotification(notificationId);
        closeSystemDialogs();
        dismiss(notificationId, channelId, message);
    }

    private void replyNotification(int notificationId, String channelId, String userText,
                                   CynoVioPushMessage message) {
        PushAction.Builder builder = newActionBuilder(
                PushAction.ActionType.REPLY, notificationId, channelId, message);
        builder.setUserText(userText);
        dispatchAction(builder.build());
    }

    /**
     * Used for OPEN_APP on Android 12 and later. The listener is notified before the intent is
     * sent, so a cancelled PendingIntent is only logged after the OPEN_APP action has already gone
     * out.
     */
    private void sendPendingIntent(PendingIntent pendingIntent, int notificationId, String channelId,
                                   CynoVioPushMessage message) {
        trackOpened(message);
        cancelNotification(notificationId);
        openApp(notificationId, channelId, message);

        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            PushLog.e(TAG, "Failed to send pending intent for notification", e);
        }
    }

    /**
     * The notification is cancelled before the reply action is dispatched; an absent input key is
     * filtered out earlier in handle.
     */
    private void handleReply(Intent intent, String replyInputKey, int notificationId, String channelId,
                             CynoVioPushMessage message) {
        trackOpened(message);
        cancelNotification(notificationId);
        replyNotification(notificationId, channelId, getRemoteInput(intent, replyInputKey), message);
    }

    private void sendAnalytics(AnalyticsEvent event) {
        CynoVioPushAnalytics.sendEvent(context, event);
    }

    private void dispatchAction(PushAction action) {
        listenerManager.onReceiveAction(action);
    }

    @Deprecated
    private void openUrl(String url) {
        NotificationUtils.openURL(context, url);
    }

    /**
     * Pre-Android 12 URL path: closes system dialogs so the opened page is not hidden behind the
     * shade, reports OPEN_URL, then opens the link directly.
     */
    @Deprecated
    private void openUrlLegacy(String url, int notificationId, String channelId, CynoVioPushMessage message) {
        trackOpened(message);

        cancelNotification(notificationId);
        closeSystemDialogs();

        openUrlAction(notificationId, channelId, message);

        openUrl(url);
    }

    private static PendingIntent getContentIntent(Bundle extras) {
        Parcelable parcelable = extras.getParcelable("com.cynovio.push.notification.CONTENT_INTENT");

        // Missing extras or a value of another type both give null.
        if (parcelable instanceof PendingIntent) {
            return (PendingIntent) parcelable;
        }

        return null;
    }

    /**
     * Starts the app's launcher activity; a missing package manager or launch intent does nothing.
     */
    @Deprecated
    private void launchApp() {
        PackageManager packageManager = context.getPackageManager();

        if (packageManager != null) {
            Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());

            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }
        }
    }

    @Deprecated
    private void openAppLegacy(int notificationId, String channelId, CynoVioPushMessage message) {
        trackOpened(message);

        cancelNotification(notificationId);
        closeSystemDialogs();

        openApp(notificationId, channelId, message);

        launchApp();
    }

    /**
     * Android 12 and later OPEN_URL path. It sends the content PendingIntent instead of opening
     * the URL extra, yet reports the action to listeners as OPEN_URL.
     */
    private void sendOpenAppIntent(PendingIntent pendingIntent, int notificationId, String channelId,
                                   CynoVioPushMessage message) {
        trackOpened(message);
        cancelNotification(notificationId);

        openUrlAction(notificationId, channelId, message);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            PushLog.e(TAG, "Failed to send pending intent for notification", e);
        }
    }

    private void trackOpened(CynoVioPushMessage message) {
        // Nothing is sent when the message disables analytics or the built OPENED event is not
        // valid.
        if (message.isAnalyticsEnabled() == false) {
            return;
        }

        AnalyticsEvent event = createOpenedEvent(message);

        if (event.isValid() == false) {
            return;
        }

        sendAnalytics(event);
    }

    private static CynoVioPushMessage getMessage(Bundle extras) {
        Parcelable parcelable = extras.getParcelable("com.cynovio.push.notification.MESSAGE");

        if (parcelable instanceof CynoVioPushMessage) {
            return (CynoVioPushMessage) parcelable;
        }

        return null;
    }

    private void dismiss(int notificationId, String channelId, CynoVioPushMessage message) {
        PushAction action = newActionBuilder(PushAction.ActionType.DISMISS, notificationId, channelId, message)
                .build();

        dispatchAction(action);
    }

    private static String getNotificationChannelId(Bundle extras) {
        return extras.getString("com.cynovio.push.notification.action.NOTIFICATION_CHANNEL_ID");
    }

    private void openApp(int notificationId, String channelId, CynoVioPushMessage message) {
        PushAction action = newActionBuilder(PushAction.ActionType.OPEN_APP, notificationId, channelId, message)
                .build();

        dispatchAction(action);
    }

    private static int getNotificationId(Bundle extras) {
        // A missing ID comes back as -1, which handle rejects as negative.
        return extras.getInt("com.cynovio.push.notification.action.NOTIFICATION_ID", -1);
    }

    private void openUrlAction(int notificationId, String channelId, CynoVioPushMessage message) {
        PushAction action = newActionBuilder(PushAction.ActionType.OPEN_URL, notificationId, channelId, message)
                .build();

        dispatchAction(action);
    }

    private static String getReplyInputKey(Bundle extras) {
        return extras.getString("com.cynovio.push.notification.action.REPLY_INPUT_RESULT_KEY");
    }

    private static String getOpenUrlLink(Bundle extras) {
        return extras.getString("com.cynovio.push.notification.action.OPEN_URL_LINK");
    }

    /**
     * Intent 의 버튼 선택 이벤트를 처리한다.
     *
     * @param intent Intent
     */
    void handle(Intent intent) {
        // Each missing piece below ends handling without dispatching any action; only a negative
        // notification ID is logged.
        if (intent == null) {
            return;
        }

        Bundle extras = intent.getExtras();

        if (extras == null) {
            return;
        }

        PushAction.ActionType actionType = getActionType(extras);

        if (actionType == null) {
            return;
        }

        int notificationId = getNotificationId(extras);
        if (notificationId < 0) {
            PushLog.e(TAG, "Notification ID must be 0 or greater than 0.");
            return;
        }

        String notificationChannelId = getNotificationChannelId(extras);
        // An empty channel ID is treated as a malformed intent.
        if (TextUtil.isEmpty(notificationChannelId)) {
            return;
        }

        CynoVioPushMessage message = getMessage(extras);
        if (message == null) {
            return;
        }

        String url;
        switch (actionType) {
            case REPLY:
                String replyInputKey = getReplyInputKey(extras);

                // Without a result key the typed text cannot be read, so the reply is dropped.
                if (TextUtil.isEmpty(replyInputKey) == false) {
                    handleReply(intent, replyInputKey, notificationId, notificationChannelId, message);
                }
                break;

            case OPEN_URL:
                // On Android 12 and later the URL extra is not read; a missing content intent
                // means nothing happens at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent pendingIntent = getContentIntent(extras);

                    if (pendingIntent != null) {
                        sendOpenAppIntent(pendingIntent, notificationId, notificationChannelId, message);
                    }
                } else {
                    url = getOpenUrlLink(extras);

                    if (TextUtil.isEmpty(url) == false) {
                        openUrlLegacy(url, notificationId, notificationChannelId, message);
                    }
                }
                break;

            case OPEN_APP:
                // On Android 12 and later the app is opened only through the stored content
                // intent; older versions start the launcher activity directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent pendingIntent = getContentIntent(extras);

                    if (pendingIntent != null) {
                        sendPendingIntent(pendingIntent, notificationId, notificationChannelId, message);
                    }
                } else {
                    openAppLegacy(notificationId, notificationChannelId, message);
                }
                break;

            case DISMISS:
                dismissNotification(notificationId, notificationChannelId, message);
                break;

            // Other action types are ignored.
            default:
                break;
        }
    }
}
