package com.cynovio.android.logger.api;

import com.cynovio.android.logger.LogBatch;
import com.cynovio.android.logger.LogData;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A batch of records to post to the collector: {"sendTime":ms,"logs":[{field:value,...},...]}.
 */
public class LoggingRequest {
    private final URL url;
    private final LogBatch batch;

    private LoggingRequest(Builder builder) {
        url = builder.url;
        batch = builder.batch;
    }

    public static Builder newBuilder(URL url) {
        return new Builder(url);
    }

    URL getUrl() {
        return url;
    }

    String getBody() throws JSONException {
        JSONArray logs = new JSONArray();
        for (LogData logData : batch) {
            logs.put(new JSONObject(logData));
        }
        return new JSONObject().put("sendTime", batch.getSendTime()).put("logs", logs).toString();
    }

    public static class Builder {
        private final URL url;
        private LogBatch batch;

        private Builder(URL url) {
            this.url = url;
        }

        public Builder setLogBatch(LogBatch batch) {
            this.batch = batch;
            return this;
        }

        public LoggingRequest build() {
            return new LoggingRequest(this);
        }
    }
}
