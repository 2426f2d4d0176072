package com.cynovio.android.http;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * An HTTP request with 10 second timeouts, made by its {@link Builder}.
 */
public class DefaultHttpRequest implements HttpRequest {
    private static final int TIMEOUT_MILLIS = 10000;

    private final URL url;
    private final String method;
    private final Map<String, String> headers;
    private final String body;

    private DefaultHttpRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = builder.headers;
        body = builder.body;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public URL getUrl() {
        return url;
    }

    @Override
    public int getConnectTimeout() {
        return TIMEOUT_MILLIS;
    }

    @Override
    public int getReadTimeout() {
        return TIMEOUT_MILLIS;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBody() {
        return body;
    }

    public static class Builder {
        private URL url;
        private String method = "GET";
        private final Map<String, String> headers = new HashMap<>();
        private String body;

        public Builder setUrl(String url) throws MalformedURLException {
            this.url = new URL(url);
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public DefaultHttpRequest build() {
            return new DefaultHttpRequest(this);
        }
    }
}
