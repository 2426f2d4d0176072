package com.taltelin.kpay.app;

import android.content.Context;

import com.cynovio.android.push.CynoVioPushMessageReceiver;
import com.cynovio.android.push.message.CynoVioRemoteMessage;

/**
 * The app's receiver of push messages: posts each as a notification.
 */
public class PushMessageReceiver extends CynoVioPushMessageReceiver {
    @Override
    public void onMessageReceived(Context context, CynoVioRemoteMessage remoteMessage) {
        notify(context, remoteMessage);
    }
}
