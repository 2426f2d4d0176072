package com.cynovio.android.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynovio.android.application.ActivityLifecycleTracker;
import com.cynovio.android.push.message.CynoVioPushMessage;
import com.cynovio.android.push.message.CynoVioRemoteMessage;
import com.cynovio.android.push.notification.CynoVioNotification;
import com.cynovio.android.push.notification.content.NotificationContentIntents;

/**
 * Push 메시지를 수신하는 리시버.
 *
 * <p>
 * {@link CynoVioPushMessageReceiver#onMessageReceived(Context, CynoVioRemoteMessage)}
 * 메소드를 오버랩 하여 수신된 Push 메시지를 사용할 수 있다.
 * </p>
 *
 * <pre>{@code
 * public class CustomPushMessageReceiver extends CynoVioPushMessageReceiver {
 *     @Override
 *     public void onMessageReceived(Context context, CynoVioRemoteMessage pushMessage) {
 *         // Push 메시지의 수신 처리 및 사용자 정의 노티피케이션을 연동할 수 있다.
 *     }
 *
 * }
 * }</pre>
 *
 * {@code AndroidManifest.xml} 파일에는 아래와 같이 receiver 선언을 추가해야 한다.
 *
 * <pre>{@code
 * <receiver android:name=".receiver.CustomPushMessageReceiver">
 *     <intent-filter>
 *         <action android:name="com.pridalio.android.push.MESSAGE_EVENT" />
 *     </intent-filter>
 * </receiver>
 * }</pre>
 */
public abstract class CynoVioPushMessageReceiver extends BroadcastReceiver {
    /**
     * 수신된 Push 메시지 데이터를 콜백요청 한다.
     *
     * @param context       {@link Context}
     * @param remoteMessage 수신된 Push 메시지
     */
    public abstract void onMessageReceived(final Context context, final CynoVioRemoteMessage remoteMessage);

    /**
     * 동적으로 등록된 리시버에 대한 콜백을 수신한다.
     *
     * @param context {@link Context}
     * @param intent  수신 메시지 {@link Intent}
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Final, so subclasses handle messages only through onMessageReceived. Broadcast messages
        // always get the default channel id. Sender is null when post had none, and the message is
        // null if the extra is missing.
        onMessageReceived(context, new CynoVioRemoteMessage(
                "toast-default-channel",
                intent.<CynoVioPushMessage>getParcelableExtra(CynoVioPushMessageHandler.PUSH_MESSAGE_KEY),
                intent.getStringExtra(CynoVioPushMessageHandler.PUSH_SENDER_KEY)));
    }

    /*
     * Notification APIs
     */

    /**
     * 컨텐츠에 대한 {@link PendingIntent} 객체를 생성한다.
     *
     * @param context       {@link Context}
     * @param remoteMessage Push 메시지
     * @param intent        {@link PendingIntent}로 만들 {@link Intent}
     * @return 호출자가 전달한 |intent|를 호출하도록 설정된 내용 {@link PendingIntent}
     */
    public final PendingIntent getContentIntent(Context context, CynoVioRemoteMessage remoteMessage, Intent intent) {
        // The content intent is built from the wrapped push message and the caller's intent.
        return NotificationContentIntents.createContentIntent(context, remoteMessage.getMessage(), intent);
    }

    /**
     * 어플리케이션의 포그라운드 여부를 반환한다.
     *
     * @return 어플리케이션의 포그라운드 여부
     */
    public final boolean isAppForeground() {
        // Reflects the state at call time, which can differ from when the message was posted.
        return ActivityLifecycleTracker.isForeground();
    }

    /**
     * Push 메시지에 대한 Notification 을 생성한다.
     *
     * @param context      {@link Context}
     * @param notificationId Notification의 ID
     * @param notification Push 메시지에 대한 Notification
     */
    public final void notify(Context context, final int notificationId, Notification notification) {
        // The caller chooses the notification id.
        CynoVioNotification.notify(context, notificationId, notification);
    }

    /**
     * Push 메시지를 표시한다.
     *
     * @param context       {@link Context}
     * @param remoteMessage Push 메시지
     */
    public final void notify(Context context, CynoVioRemoteMessage remoteMessage) {
        // Uses the channel id carried by the remote message, which is the default channel for
        // broadcast messages.
        CynoVioNotification.notify(context, remoteMessage.getChannelId(), remoteMessage.getMessage());
    }

    /**
     * Push 메시지를 표시한다.
     *
     * @param context       {@link Context}
     * @param remoteMessage 표시할 Push 메시지
     * @param contentIntent 사용자가 컨텐츠를 클릭했을 때 사용할 {@link PendingIntent}
     */
    public final void notify(Context context, CynoVioRemoteMessage remoteMessage, PendingIntent contentIntent) {
        // The caller's contentIntent is used when the user taps the notification.
        CynoVioNotification.notify(context, remoteMessage.getChannelId(), remoteMessage.getMessage(), contentIntent);
    }
}
