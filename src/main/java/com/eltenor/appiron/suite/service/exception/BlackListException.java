package com.eltenor.appiron.suite.service.exception;

/** The black list could not be set up. */
public class BlackListException extends RuntimeException {
    public BlackListException(String message) {
        super(message);
    }
}
