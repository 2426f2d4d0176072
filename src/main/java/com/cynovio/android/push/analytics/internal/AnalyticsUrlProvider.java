package com.cynovio.android.push.analytics.internal;

import com.cynovio.android.ServiceZone;
import com.cynovio.android.push.api.ApiHosts;

/**
 * Address of the push analytics (delivery receipt) API, on the push API's host.
 */
final class AnalyticsUrlProvider {
    private AnalyticsUrlProvider() {
    }

    static String getUrl(String appKey, ServiceZone zone) {
        String host = zone == ServiceZone.ALPHA ? ApiHosts.ALPHA : zone == ServiceZone.BETA ? ApiHosts.BETA : ApiHosts.REAL;
        return "https://" + host + "/push/v2.3/appkeys/" + appKey + "/message-delivery-receipts";
    }
}
