/*
 * Stand-in for androidx.camera:camera-core's ImageProxy (no registry serves CameraX): one picture
 * from the stand-in camera (view/CameraController). Called members only.
 */
package androidx.camera.core;

import android.graphics.Bitmap;

public interface ImageProxy extends AutoCloseable {
    Bitmap toBitmap();

    ImageInfo getImageInfo();

    @Override
    void close();
}
