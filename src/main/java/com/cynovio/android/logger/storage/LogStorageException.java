package com.cynovio.android.logger.storage;

/**
 * A storage operation failed.
 */
public class LogStorageException extends Exception {
    private static final long serialVersionUID = 1L;

    public LogStorageException(Throwable cause) {
        super(cause);
    }
}
