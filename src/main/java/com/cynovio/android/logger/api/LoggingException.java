package com.cynovio.android.logger.api;

/**
 * A failed request to the log collector. Codes: 1 no connection, 2 HTTP error, 3 unreadable
 * response (these three are retried later), 4 request too large, 5 request not built.
 */
public class LoggingException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int code;

    public LoggingException(int code, String message) {
        super(message);
        this.code = code;
    }

    public LoggingResult getResult() {
        return new LoggingResult(code, getMessage(), null);
    }
}
