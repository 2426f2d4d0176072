package com.cynovio.android.push.analytics.util;

import android.net.Uri;
import android.security.NetworkSecurityPolicy;

import com.cynovio.android.push.PushLog;

/**
 * Upgrades the URL scheme to "https" when cleartext traffic is not permitted.
 */
public class HttpsUpgrader {

    private static final String TAG = "nnckd";
    private static final String HTTP_SCHEME = "http";
    private static final String HTTPS_SCHEME = "https";


    private HttpsUpgrader(){}

    /**
     * Returns the "https" form of an "http" url if CLEARTEXT access to its host is not permitted by network security policy.
     * Returns the url unchanged otherwise.
     *
     * @param urlString The url to be upgraded
     * @return The "https" upgraded url of {@param urlString}. If not, {@param urlString} is returned as it is
     */
    public static String upgrade(String urlString) {
        Uri parsed = Uri.parse(urlString);
        // Only http URLs, with the scheme compared case-insensitively, whose host the policy
        // refuses cleartext to are rewritten; anything else is returned as the original string.
        if (isHttpScheme(parsed) && !isCleartextPermittedFor(parsed)) {
            return toHttps(parsed);
        }
        return urlString;
    }

    /**
     * Returns true if CLEARTEXT(http) access is permitted by network security policy.
     *
     * @return The boolean value
     */
    private static boolean isCleartextPermitted() {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
    }

    /**
     * Returns true if CLEARTEXT(http) access to the domain is permitted by network security policy.
     *
     * @param parsed The parsed url
     * @return The boolean value
     */
    private static boolean isCleartextPermittedFor(Uri parsed) {
        // The per-host check applies domain-specific cleartext rules from the policy, not only the
        // app-wide default.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(parsed.getHost());
    }

    /**
     * Returns true if the URL scheme is "http".
     *
     * @param parsed The parsed url
     * @return The boolean value
     */
    private static boolean isHttpScheme(Uri parsed) {
        return HTTP_SCHEME.equalsIgnoreCase(parsed.getScheme());
    }

    /**
     * Returns with the scheme changed to HTTPS
     *
     * @param parsed The parsed url
     * @return the same url with the "https" scheme
     */
    private static String toHttps(Uri parsed) {
        // Only the scheme is replaced; host, port, path, query and fragment stay, so an explicit
        // port remains as written.
        String httpsUrl = parsed.buildUpon()
                .scheme(HTTPS_SCHEME)
                .build()
                .toString();
        PushLog.d(TAG, String.format("Change HTTP(%s) to HTTPS(%s)", parsed.toString(), httpsUrl));
        return httpsUrl;
    }
}
