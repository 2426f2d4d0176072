package com.cynovio.android.logger.api;

import java.util.Map;

/**
 * The outcome of sending one record (code 0 is success), or of a failed request.
 */
public class LoggingResult {
    private final int code;
    private final String message;
    private final Map<String, Object> extras;

    public LoggingResult(int code, String message, Map<String, Object> extras) {
        this.code = code;
        this.message = message;
        this.extras = extras;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getStringExtra(String key) {
        Object value = extras == null ? null : extras.get(key);
        return value == null ? null : value.toString();
    }
}
