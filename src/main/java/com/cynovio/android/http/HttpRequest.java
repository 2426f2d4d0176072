package com.cynovio.android.http;

import java.net.URL;
import java.util.Map;

/**
 * An HTTP request.
 */
public interface HttpRequest {
    URL getUrl();

    int getConnectTimeout();

    int getReadTimeout();

    String getMethod();

    Map<String, String> getHeaders();

    String getBody();
}
