package com.cynovio.android.logger.api;

import com.cynovio.android.http.DefaultHttpRequest;
import com.cynovio.android.http.HttpResponse;
import com.cynovio.android.http.LoggingHttpClient;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;

/**
 * Posts log batches to the collector.
 */
class ApiClient {
    private ApiClient() {
    }

    ApiResponse execute(LoggingRequest request) throws LoggingException {
        String body;
        try {
            body = request.getBody();
        } catch (JSONException e) {
            throw new LoggingException(5, e.getMessage());
        }
        HttpResponse response;
        try {
            response = LoggingHttpClient.execute(DefaultHttpRequest.newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .setMethod("POST")
                    .setUrl(request.getUrl().toString())
                    .setBody(body)
                    .build(), HttpResponse.class);
        } catch (IOException e) {
            throw new LoggingException(1, e.getMessage());
        }
        if (response.getCode() == HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
            throw new LoggingException(4, response.getMessage());
        }
        if (!response.isSuccessful()) {
            throw new LoggingException(2, response.getCode() + " " + response.getMessage());
        }
        try {
            return new ApiResponse(response.getBody());
        } catch (JSONException e) {
            throw new LoggingException(3, e.getMessage());
        }
    }

    static class Builder {
        ApiClient build() {
            return new ApiClient();
        }
    }
}
