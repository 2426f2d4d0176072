/*
 * Stand-in for androidx.camera:camera-view's PreviewView, which no registry serves. A camera is a
 * device: this is a plain, empty view where the camera's picture would show; the controller that
 * runs the stand-in camera is set on it.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    private CameraController controller;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(CameraController controller) {
        this.controller = controller;
    }

    public CameraController getController() {
        return controller;
    }
}
