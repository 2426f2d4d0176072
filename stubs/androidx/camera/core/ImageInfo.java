/* Stand-in for camera-core's ImageInfo (no registry serves CameraX). Called members only. */
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
