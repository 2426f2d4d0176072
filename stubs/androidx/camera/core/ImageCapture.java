/* Stand-in for camera-core's ImageCapture (no registry serves CameraX): its in-memory capture callback. */
package androidx.camera.core;

public final class ImageCapture {
    public static final int ERROR_CAPTURE_FAILED = 2;

    private ImageCapture() {
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
        }

        public void onError(ImageCaptureException exception) {
        }
    }
}
