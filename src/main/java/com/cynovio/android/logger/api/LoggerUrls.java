package com.cynovio.android.logger.api;

import com.cynovio.android.ServiceZone;
import com.cynovio.android.logger.ApiVersion;

import java.util.Locale;

/**
 * Addresses of the log collector. No host is named: it is a setting, the system
 * property "cynovio.host", for every zone (as for the push API).
 */
public final class LoggerUrls {
    private static final String HOST = System.getProperty("cynovio.host", "cynovio.test");

    private LoggerUrls() {
    }

    public static String getUrl(String appKey, ServiceZone zone, ApiVersion version) {
        return getUrl("https://" + HOST + "/appkeys/" + appKey, version);
    }

    public static String getUrl(String targetUrl, ApiVersion version) {
        return targetUrl + "/" + version.name().toLowerCase(Locale.US) + "/logs";
    }
}
