/* Stand-in for camera-core's ImageCaptureException (no registry serves CameraX). */
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
    }
}
