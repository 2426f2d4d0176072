package com.cynovio.android.push;

import static com.cynovio.android.push.PushTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.test.core.app.ApplicationProvider;

import com.cynovio.android.push.fcm.CynoVioFirebaseMessagingService;
import com.cynovio.android.push.listener.OnClickListener;
import com.cynovio.android.push.listener.PushAction;
import com.cynovio.android.push.listener.PushListener;
import com.cynovio.android.push.listener.PushListenerManager;
import com.cynovio.android.push.message.CynoVioPushMessage;
import com.cynovio.android.push.notification.content.NotificationContentActivity;
import com.cynovio.stub.CynoVioServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private CynoVioServer server;
    private Context context;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        server = CynoVioServer.start();
        context = ApplicationProvider.getApplicationContext();
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        PushTestSupport.initialize(context, "message-app");
    }

    /**
     * Hands a high-priority FCM data message to the app as Google Play services does (a broadcast to
     * Firebase's receiver, which starts the messaging service), and waits for its notification.
     */
    private Notification receive(String messageId, String richMessage) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("google.message_id", messageId)
                .putExtra("messageId", messageId)
                .putExtra("from", "000000000000")
                .putExtra("title", "Hello")
                .putExtra("body", "World")
                .putExtra("badge", "3")
                .putExtra("messageDeliveryReceipt", "true")
                .putExtra("messageDeliveryReceiptData", "{\"messageId\":\"" + messageId + "\"}");
        if (richMessage != null) {
            intent.putExtra("richMessage", richMessage);
        }
        context.sendBroadcast(intent.setClassName(context, "com.google.firebase.iid.FirebaseInstanceIdReceiver"),
                "com.google.android.c2dm.permission.SEND");
        ShadowApplication application = shadowOf((Application) context);
        Intent[] start = new Intent[1];
        await(() -> {
            for (Intent started; start[0] == null && (started = application.getNextStartedService()) != null; ) {
                if ("com.google.firebase.MESSAGING_EVENT".equals(started.getAction())) {
                    start[0] = started;
                }
            }
            return start[0] != null;
        });
        Robolectric.buildService(CynoVioFirebaseMessagingService.class, start[0]).create().startCommand(0, 1);
        await(() -> notifications.size() > 0);
        return notifications.getAllNotifications().get(0);
    }

    private void awaitReceipt(String event, String messageId) {
        await(() -> server.receipts.stream().anyMatch(r -> event.equals(r.optString("event"))
                && messageId.equals(r.optJSONObject("messageDeliveryReceiptData").optString("messageId"))));
    }

    @Test
    public void fcmMessageIsPostedByTheAppsReceiverAndRecorded() {
        Notification notification = receive("received-1", null);

        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("World", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(3, notification.number);
        assertEquals("toast-default-channel", notification.getChannelId());
        awaitReceipt("RECEIVED", "received-1");
    }

    @Test
    public void replyButtonHandsTheTextToTheActionListener() throws Exception {
        AtomicReference<PushAction> action = new AtomicReference<>();
        PushListenerManager.getInstance().setListener(PushListener.Type.RECEIVE_ACTION,
                (com.cynovio.android.push.listener.OnActionListener) action::set);
        Notification notification = receive("reply-1",
                "{\"buttons\":[{\"buttonType\":\"REPLY\",\"name\":\"Reply\",\"hint\":\"Answer\"}]}");

        Notification.Action reply = notification.actions[0];
        assertEquals("Reply", reply.title.toString());
        Intent answer = new Intent();
        Bundle text = new Bundle();
        text.putCharSequence(reply.getRemoteInputs()[0].getResultKey(), "Yes");
        android.app.RemoteInput.addResultsToIntent(reply.getRemoteInputs(), answer, text);
        reply.actionIntent.send(context, 0, answer);

        await(() -> action.get() != null);
        assertEquals(PushAction.ActionType.REPLY, action.get().getActionType());
        assertEquals("Yes", action.get().getUserText().toString());
        assertEquals(0, notifications.size());
        awaitReceipt("OPENED", "reply-1");
    }

    @Test
    public void tapOpensTheContentActivityWhichTellsTheClickListener() throws Exception {
        AtomicReference<CynoVioPushMessage> clicked = new AtomicReference<>();
        PushListenerManager.getInstance().setListener(PushListener.Type.CLICK_NOTIFICATION, (OnClickListener) clicked::set);
        Notification notification = receive("tap-1", null);

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationContentActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(NotificationContentActivity.class, tap).create().get().isFinishing());

        await(() -> clicked.get() != null);
        assertEquals("tap-1", clicked.get().getMessageId());
        awaitReceipt("OPENED", "tap-1");
    }
}
