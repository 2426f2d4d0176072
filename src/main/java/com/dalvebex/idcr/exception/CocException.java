package com.dalvebex.idcr.exception;

public class CocException extends Exception {
    public CocException(String message) {
        super(message);
    }
}
