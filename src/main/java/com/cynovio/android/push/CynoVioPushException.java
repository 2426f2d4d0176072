package com.cynovio.android.push;

import com.cynovio.android.push.api.PushResponse;

/**
 * A failed push API call. Codes below 0 are the client's (-1 I/O, -2 request JSON, -3 response,
 * -4 HTTP status, -5 response JSON); others are the server's result codes.
 */
public class CynoVioPushException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int code;

    public CynoVioPushException(PushResponse response) {
        super(response.getResultMessage(), response.getCause());
        code = response.getResultCode();
    }

    public CynoVioPushException(int code, Throwable cause) {
        super(cause.getMessage(), cause);
        this.code = code;
    }

    public CynoVioPushException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
