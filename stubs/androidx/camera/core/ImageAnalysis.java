/* Stand-in for camera-core's ImageAnalysis (no registry serves CameraX): its analyzer interface. */
package androidx.camera.core;

public final class ImageAnalysis {
    private ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
