package com.pridalio.android.push.analytics;

import android.content.Context;

/**
 * Start of the legacy analytics: the events its queue still holds are moved to the current one.
 */
public class ToastPushAnalytics {
    public void initialize(Context context) {
        new AnalyticsEventMigrator().migrate(context);
    }
}
