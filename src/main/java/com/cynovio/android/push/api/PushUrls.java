/*
 * Assembles the HTTPS endpoints of the push API for a service zone. Every URL starts from an
 * authority chosen by zone, then the path push/v2.3/appkeys/<appKey>, followed by either a tokens
 * branch or uids/<userId>/tag-ids, plus optional query parameters. The static builders check each
 * of their string arguments for emptiness and throw IllegalArgumentException before building, so
 * bad input surfaces on PushApiClient's calling thread.
 */
package com.cynovio.android.push.api;

import android.net.Uri;

import com.cynovio.android.ServiceZone;
import com.cynovio.android.util.TextUtil;

/**
 * Utility class for calling each URL.
 */
class PushUrls {

    private static final String HTTP = "http";

    private static final String HTTPS = "https";

    private static final String API_VERSION = "v2.3";

    private static Uri.Builder baseBuilder(ServiceZone zone) {
        Uri.Builder builder = new Uri.Builder().scheme(HTTPS);
        String authority;
        // Any zone other than ALPHA or BETA, including null, falls through to the REAL host.
        if (zone == ServiceZone.ALPHA)
            authority = ApiHosts.ALPHA;
        else if (zone == ServiceZone.BETA)
            authority = ApiHosts.BETA;
        else
            authority = ApiHosts.REAL;

        builder.authority(authority);
        return builder;
    }

    private static Uri.Builder tokensBuilder(String appKey, ServiceZone zone) {
        return baseBuilder(zone)
            .appendPath("push")
            .appendPath(API_VERSION)
            .appendPath("appkeys")
            .appendPath(appKey)
            .appendPath("tokens");
    }

    static String userTagsUrl(String appKey, String userId, ServiceZone zone, String tagIdsList) {
        if (appKey.isEmpty() || userId.isEmpty())
            throw new IllegalArgumentException("appKey, userId MUST be not empty");

        Uri.Builder builder = baseBuilder(zone)
            .appendPath("push")
            .appendPath(API_VERSION)
            .appendPath("appkeys")
            .appendPath(appKey)
            .appendPath("uids")
            .appendPath(userId)
            .appendPath("tag-ids");
        // Only the tag-removal call passes a list; the others pass null and get no query string.
        if (!TextUtil.isEmpty(tagIdsList)) {
            builder.appendQueryParameter("tagIds", tagIdsList);
        }

        return builder.build().toString();
    }

    static String tokenUrl(String appKey, String token, String pushType, ServiceZone zone) {
        if (appKey.isEmpty() || token.isEmpty() || pushType.isEmpty())
            throw new IllegalArgumentException("appKey, token, pushType MUST be not empty");

        return tokensBuilder(appKey, zone)
                .appendPath(token)
                .appendQueryParameter("pushType", pushType)
                .build()
                .toString();
    }

    static String tokensUrl(String appKey, ServiceZone zone) {
        if (appKey.isEmpty())
            throw new IllegalArgumentException("appKey MUST be not empty");

        // This is the collection URL ending in /tokens, with no token segment and no query string.
        return tokensBuilder(appKey, zone)
                .build()
                .toString();
    }


    /**
     * Builds the same URL as tokenUrl. PushApiClient uses this one for DELETE and tokenUrl for
     * GET.
     */
    static String tokenUrlWithPushType(String appKey, String token, String pushType, ServiceZone zone) {
        if (appKey.isEmpty() || token.isEmpty() || pushType.isEmpty())
            throw new IllegalArgumentException("appKey, token, pushType MUST be not empty");

        return tokensBuilder(appKey, zone)
                .appendPath(token)
                .appendQueryParameter("pushType", pushType)
                .build()
                .toString();
    }

    private PushUrls() {}
}
