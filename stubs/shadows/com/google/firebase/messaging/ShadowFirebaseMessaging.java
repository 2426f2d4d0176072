package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * Stand-in for FCM's token service (Google Play services and Google's servers), which the JVM
 * host has not: it issues one token for the app install, kept for the process, as FCM would.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    private static String token;

    @Implementation
    protected Task<String> getToken() {
        synchronized (ShadowFirebaseMessaging.class) {
            if (token == null) {
                token = "fcm-" + UUID.randomUUID();
            }
            return Tasks.forResult(token);
        }
    }
}
