package com.cynovio.android.push.fcm;

import android.content.Context;

import com.cynovio.android.push.PushService;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Firebase Cloud Messaging as push transport.
 */
public class FirebasePushService implements PushService {
    public FirebasePushService(Context context) {
        FirebaseApp.initializeApp(context);
    }

    @Override
    public String getPushType() {
        return "FCM";
    }

    @Override
    public String getToken() throws Exception {
        return Tasks.await(FirebaseMessaging.getInstance().getToken());
    }
}
