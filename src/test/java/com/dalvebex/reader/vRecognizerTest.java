package com.dalvebex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;

import com.dalvebex.idcr.AndroidConfig;
import com.dalvebex.idcr.exception.UnavailableException;
import com.dalvebex.reader.callback.vRecognizerCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/**
 * The camera scan view on the host's fake camera, with the stand-in engine.
 */
@RunWith(RobolectricTestRunner.class)
public class vRecognizerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events events = new Events();

    @Test
    public void guideModesTurnTheGuide() throws Exception {
        addBackCamera();
        vRecognizer view = new vRecognizer(activity);
        AndroidConfig config = new AndroidConfig();
        config.scannerEngineType = 7;
        assertTrue(view.initView(activity, config));
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, view.configGuideLayer(0.5f, 0.5f, 1f, 1));
        assertTrue(guideAspect(config) < 1);
        assertEquals(0, view.configGuideLayer(0.5f, 0.5f, 1f, 0));
        assertTrue(guideAspect(config) > 1);
    }

    /**
     * Width over height of the guide in camera-buffer pixels; portrait swaps the buffer's sides.
     */
    private static float guideAspect(AndroidConfig config) {
        com.dalvebex.idcr.data.Rect guide = config.guideRect;
        return (guide.rb.x - guide.lt.x) * config.cameraPreviewHeight / ((guide.rb.y - guide.lt.y) * config.cameraPreviewWidth);
    }

    @Test
    public void initViewRunsAgainOnTheSameView() {
        addBackCamera();
        vRecognizer view = new vRecognizer(activity);
        RectViewLayer guide = new RectViewLayer(activity, null, new AndroidConfig());

        assertTrue(view.initView(activity, new AndroidConfig(), guide));
        assertTrue(view.initView(activity, new AndroidConfig(), guide));
    }

    @Test
    public void withoutACameraTheViewIsUnavailable() throws Exception {
        vRecognizer view = new vRecognizer(activity);
        view.setRecognizerCallback(events);

        assertFalse(view.initView(activity, new AndroidConfig()));
        assertTrue(events.errors.get(0) instanceof UnavailableException);
    }

    static void addBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    static class Events implements vRecognizerCallback {
        final List<Throwable> errors = new ArrayList<>();

        @Override
        public void getLastFullFrameImage(Bitmap bmp, List<com.dalvebex.idcr.data.Rect> listOfGuideline) {
        }

        @Override
        public void onCameraStarted() {
        }

        @Override
        public void onError(Throwable e) {
            errors.add(e);
        }

        @Override
        public void onMessage(RecognizerCode.MessageCode guideMsg) {
        }

        @Override
        public Object onRequestPhotoFeature(Bitmap bmp) {
            return null;
        }

        @Override
        public void onSuccess(vRecognizerResult result) {
        }

        @Override
        public void onTimeout() {
        }

        @Override
        public void onUpdateGuideline(Rect guide) {
        }
    }
}
