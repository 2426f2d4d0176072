package com.cynovio.android.http;

import java.io.IOException;

/**
 * Blocking HTTP calls, run by {@link LoggingHttpClient}.
 */
public final class HttpClient {
    private HttpClient() {
    }

    public static HttpResponse execute(HttpRequest request) throws IOException {
        return LoggingHttpClient.execute(request, HttpResponse.class);
    }
}
