package com.dalvebex.idcr.exception;

public class AlreadyInUseException extends Exception {
    public AlreadyInUseException(String message) {
        super(message);
    }
}
