package com.cynovio.android.push.fcm;

import com.cynovio.android.push.CynoVioPushMessageHandler;
import com.cynovio.android.push.message.CynoVioPushMessage;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the FCM messages of the app (its data payload) and hands them to the push SDK.
 */
public class CynoVioFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        CynoVioPushMessage message = new CynoVioPushMessage(this, "FCM",
                data.get(CynoVioPushMessage.EXTRA_TITLE_KEY), data.get(CynoVioPushMessage.EXTRA_BODY_KEY), data);
        CynoVioPushMessageHandler.post(this, message, remoteMessage.getFrom());
    }
}
