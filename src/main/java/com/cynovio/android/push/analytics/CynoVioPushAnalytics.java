/*
 * Static entry point for push analytics. initialize creates the queue manager singleton, which
 * starts its network-driven sender, and logs instead of throwing when the queue file cannot be
 * opened. getAnalyticsEvent builds an event from stored preferences and a push message, and
 * sendEvent validates an event before handing it to the queue.
 */
package com.cynovio.android.push.analytics;

import android.content.Context;

import com.cynovio.android.push.PushLog;
import com.cynovio.android.push.analytics.internal.AnalyticsQueueManager;
import com.cynovio.android.push.message.CynoVioPushMessage;
import com.pridalio.android.push.analytics.ToastPushAnalytics;

import java.io.IOException;

public class CynoVioPushAnalytics
{
    private static final String TAG = CynoVioPushAnalytics.class.getSimpleName();

    private CynoVioPushAnalytics()
    {
        super();
    }

    public static AnalyticsEvent getAnalyticsEvent(Context context, String eventType, CynoVioPushMessage pushMessage)
    {
        return new AnalyticsEvent.Builder(context, eventType).setPushMessage(pushMessage).build();
    }

    public static void initialize(Context context)
    {
        try
        {
            AnalyticsQueueManager.getInstance(context);
        }
        catch (IOException e)
        {
            PushLog.e(TAG, "Failed to create transfer", e);
        }

        (new ToastPushAnalytics()).initialize(context);
    }

    public static void sendEvent(Context context, AnalyticsEvent event)
    {
        // Invalid events are dropped here without being queued, and isValid has already logged the
        // reason.
        if (!event.isValid())
        {
            return;
        }

        try
        {
            // getInstance may be the first call, in which case it opens the queue file and
            // registers the network receiver.
            AnalyticsQueueManager.getInstance(context).enqueue(event);
        }
        catch (IOException e)
        {
            PushLog.e(TAG, "Failed to create transfer", e);
        }
    }
}
