package com.cynovio.android.push.notification.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cynovio.android.push.analytics.CynoVioPushAnalytics;
import com.cynovio.android.push.listener.PushListenerManager;
import com.cynovio.android.push.message.CynoVioPushMessage;

/**
 * Opened by a tap on a push notification: records the message as opened, tells the click
 * listener, starts the notification's intent (else the app) and closes, showing nothing.
 */
public class NotificationContentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CynoVioPushMessage message = getIntent().getParcelableExtra(NotificationContentIntents.EXTRA_MESSAGE);
        if (message != null) {
            if (message.isAnalyticsEnabled()) {
                CynoVioPushAnalytics.sendEvent(this, CynoVioPushAnalytics.getAnalyticsEvent(this, "OPENED", message));
            }
            PushListenerManager.getInstance().onClickNotification(message);
        }
        Intent intent = getIntent().getParcelableExtra(NotificationContentIntents.EXTRA_INTENT);
        if (intent == null) {
            intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        }
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }
}
