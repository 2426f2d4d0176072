package com.cynovio.android.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.cynovio.android.application.ActivityLifecycleTracker;
import com.cynovio.android.push.analytics.CynoVioPushAnalytics;
import com.cynovio.android.push.listener.PushListenerManager;
import com.cynovio.android.push.message.CynoVioPushMessage;
import com.cynovio.android.push.notification.CynoVioNotification;
import com.cynovio.android.push.notification.CynoVioNotificationOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Push 메시지를 처리하는 유틸리티 클래스.
 */
public final class CynoVioPushMessageHandler {
    /**
     * Push 메시지 수신 Broadcast Receiver 권한.
     */
    private static final String PERMISSION_RECEIVE = "toast.push.permission.RECEIVE";

    /**
     * Push 메시지 수신을 처리하는 리시버 등록에 사용하는 액션.
     */
    private static final String MESSAGE_EVENT_ACTION = "com.pridalio.android.push.MESSAGE_EVENT";

    /**
     * Push 메시지에 대한 Intent Key.
     */
    public static final String PUSH_MESSAGE_KEY = "com.cynovio.push.message";

    /**
     * Push 메시지를 발생하는 발신자 ID에 대한 Intent Key.
     */
    public static final String PUSH_SENDER_KEY = "com.cynovio.push.sender";

    /**
     * 로깅용 태그 값.
     */
    private static final String TAG = "CynoVioPushMessageHandler";

    /**
     * 수신 이벤트에 대한 인텐트를 획득한다.
     *
     * @param context {@link android.content.Context}
     * @return 수신 이벤트 인텐트 목록
     */
    private static ArrayList<Intent> getMessageEventIntents(final Context context) {
        // setPackage limits the query to this app's own receivers.
        Intent intent = new Intent(MESSAGE_EVENT_ACTION);
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        ArrayList<Intent> resultIntents = new ArrayList<>();
        if (resolveInfoList.size() > 0) {
            for (ResolveInfo resolveInfo : resolveInfoList) {
                try {
                    // Each match becomes an explicit intent for its class. A class that cannot be
                    // loaded is logged and skipped.
                    resultIntents.add(new Intent(context, Class.forName(resolveInfo.activityInfo.name)));
                } catch (ClassNotFoundException e) {
                    PushLog.e(TAG, "class not found.", e);
                }
            }
        }
        return resultIntents;
    }

    /**
     * 수신된 Push 메시지를 처리한다.
     * <p>
     * <li>수신된 Push 메시지에 대해 노티피케이션을 수행한다.
     * <li>Push 수신 이벤트를 처리하기 위해 등록된 리시버에 이벤트를 전달한다.
     * <li>Push 메시지 수신에 대한 콜백을 수행한다.
     * </p>
     *
     * @param context       {@link android.content.Context}
     * @param pushMessage   수신된 Push 메시지
     * @param sender        발신자 ID
     */
    public static void post(final Context context, final CynoVioPushMessage pushMessage, String sender) {
        // Analytics runs before delivery, and only when the message enables it.
        if (pushMessage.isAnalyticsEnabled()) {
            CynoVioPushAnalytics.sendEvent(context, CynoVioPushAnalytics.getAnalyticsEvent(context, "RECEIVED", pushMessage));
        }

        ArrayList<Intent> messageEventIntentList = getMessageEventIntents(context);
        boolean foreground = ActivityLifecycleTracker.isForeground();
        // When any receiver is declared, the broadcast replaces the SDK's own notification. The
        // receiver must notify by itself.
        if (messageEventIntentList.size() > 0) {
            // For package "com.example.app" this gives
            // "com.example.app.toast.push.permission.RECEIVE". Only receivers holding that
            // permission get the broadcast.
            String permissionsFull = String.format("%s.%s", context.getPackageName(), PERMISSION_RECEIVE);
            for (Intent messageEventIntent : messageEventIntentList) {
                messageEventIntent.putExtra(PUSH_MESSAGE_KEY, pushMessage);
                if (sender != null) messageEventIntent.putExtra(PUSH_SENDER_KEY, sender);
                context.sendBroadcast(messageEventIntent, permissionsFull);
            }
        } else {
            // In the foreground, a notification is shown only if default options exist and enable
            // foreground display. In the background it is always shown.
            if (foreground) {
                CynoVioNotificationOptions options = CynoVioNotification.getDefaultOptions(context);
                if (options != null && options.isForegroundEnabled()) {
                    CynoVioNotification.notify(context, pushMessage);
                }
            } else {
                CynoVioNotification.notify(context, pushMessage);
            }
        }

        // The listener is called on every path, with the foreground state taken before delivery.
        PushListenerManager.getInstance().onReceiveMessage(pushMessage, foreground);
    }
}
