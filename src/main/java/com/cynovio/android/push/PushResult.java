package com.cynovio.android.push;

/**
 * The outcome handed to the push callbacks. Codes: 0 success, 101 not initialized, 102 no user id,
 * 103 no push token, 104 server call failed, 106 unknown request.
 */
public class PushResult {
    private final int code;
    private final String message;
    private final Throwable cause;

    public PushResult(int code, String message) {
        this(code, message, null);
    }

    public PushResult(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public static PushResult newSuccess() {
        return new PushResult(0, "Success");
    }

    public static PushResult newNotInitialize() {
        return new PushResult(101, "CynoVioPush is not initialized.");
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getCause() {
        return cause;
    }
}
