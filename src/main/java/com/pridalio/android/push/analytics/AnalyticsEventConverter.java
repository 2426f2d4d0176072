package com.pridalio.android.push.analytics;

import android.content.Context;

import com.cynovio.android.ServiceZone;

/**
 * Turns a legacy analytics event into a current one.
 */
final class AnalyticsEventConverter {
    private AnalyticsEventConverter() {
    }

    static com.cynovio.android.push.analytics.AnalyticsEvent convert(Context context, AnalyticsEvent event) {
        return new com.cynovio.android.push.analytics.AnalyticsEvent.Builder(context, event.getEventType())
                .setAppKey(event.getAppKey())
                .setServiceZone(ServiceZone.toServiceZone(event.getServiceZone(), null))
                .setPushType(event.getPushType())
                .setReceiptData(event.getReceiptData())
                .setDate(event.getDate())
                .build();
    }
}
