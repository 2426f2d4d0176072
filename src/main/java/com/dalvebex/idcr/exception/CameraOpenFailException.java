package com.dalvebex.idcr.exception;

/**
 * Unchecked, because the camera is opened in code that declares no exception.
 */
public class CameraOpenFailException extends RuntimeException {
    public CameraOpenFailException() {
        super("Failed to open the camera");
    }
}
