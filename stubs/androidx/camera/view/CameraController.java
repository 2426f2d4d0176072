/*
 * Stand-in for androidx.camera:camera-view's CameraController (no registry serves CameraX). A camera
 * is a device: this one sees the picture in the file that the system property "kpay.camera" names
 * (set by a test, or by the start command with -Dkpay.camera=FILE), and nothing without it. While
 * it runs, it hands that picture to the analyzer as frames, the next one once the last is closed;
 * takePicture captures it. Called members only.
 */
package androidx.camera.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public abstract class CameraController {
    /** The system property that names the picture file the camera sees. */
    public static final String PICTURE_PROPERTY = "kpay.camera";
    private static final long FRAME_INTERVAL_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliverFrame;
    private Executor analysisExecutor;
    private ImageAnalysis.Analyzer analyzer;
    private boolean running;
    private boolean frameOpen;

    CameraController() {
    }

    public void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.analysisExecutor = executor;
        this.analyzer = analyzer;
        nextFrame(0);
    }

    public void clearImageAnalysisAnalyzer() {
        analyzer = null;
    }

    public void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
        Bitmap picture = running ? picture() : null;
        executor.execute(() -> {
            if (picture == null) {
                callback.onError(new ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "no picture", null));
            } else {
                callback.onCaptureSuccess(new Frame(picture, null));
            }
        });
    }

    void start() {
        running = true;
        nextFrame(0);
    }

    void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void nextFrame(long delay) {
        handler.removeCallbacks(deliver);
        handler.postDelayed(deliver, delay);
    }

    private void deliverFrame() {
        ImageAnalysis.Analyzer target = analyzer;
        if (!running || target == null || frameOpen) {
            return;
        }
        Bitmap picture = picture();
        if (picture == null) {
            nextFrame(FRAME_INTERVAL_MS);
            return;
        }
        frameOpen = true;
        analysisExecutor.execute(() -> target.analyze(new Frame(picture, () -> handler.post(() -> {
            frameOpen = false;
            nextFrame(FRAME_INTERVAL_MS);
        }))));
    }

    private static Bitmap picture() {
        String file = System.getProperty(PICTURE_PROPERTY);
        if (file == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static final class Frame implements ImageProxy, ImageInfo {
        private final Bitmap bitmap;
        private Runnable onClose;

        Frame(Bitmap bitmap, Runnable onClose) {
            this.bitmap = bitmap;
            this.onClose = onClose;
        }

        @Override
        public Bitmap toBitmap() {
            return bitmap;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public int getRotationDegrees() {
            return 0;
        }

        @Override
        public synchronized void close() {
            if (onClose != null) {
                onClose.run();
                onClose = null;
            }
        }
    }
}
