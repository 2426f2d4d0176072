/*
 * Runs a camera card-scanning session: it opens a legacy android.hardware.Camera, passes NV21
 * preview frames to an IDCRScanner on a worker thread, and reports guidance messages, timeouts,
 * errors and the final result through a vRecognizerImplCallback. The usual order is
 * resumeScanning, which connects and configures the camera and allocates two frame buffers, then
 * surfaceCreated or makePreviewGo, which starts the worker and the preview, then startRecognizer,
 * which lets the worker scan. onPreviewFrame on the camera thread and DetectorTaskRunner on the
 * worker hand frames across by swapping mPreviewBuffer and nativeBuffer under bufferLock. The
 * shared requestStop flag ends the worker, whose cleanup wipes the buffers, resets the engine and
 * releases the camera. getEngineGuideRect derives the normalized guide rectangle that
 * changeGuideRect stores in the config.
 */
package com.dalvebex.reader;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;

import com.dalvebex.idcr.AndroidConfig;
import com.dalvebex.idcr.IDCRScanner;
import com.dalvebex.idcr.DalvebexCardOrientation;
import com.dalvebex.idcr.data.ExtraImages;
import com.dalvebex.idcr.data.FrameConfig;
import com.dalvebex.idcr.data.Image;
import com.dalvebex.idcr.data.MaskOptions;
import com.dalvebex.idcr.data.ScanConfig;
import com.dalvebex.idcr.exception.AlreadyInUseException;
import com.dalvebex.idcr.exception.CameraOpenFailException;
import com.dalvebex.idcr.exception.CocException;
import com.dalvebex.idcr.exception.NotInitializedException;
import com.dalvebex.idcr.exception.UnavailableException;
import com.dalvebex.idcr.extramasking.DriverLicenseExtraMaskingOption;
import com.dalvebex.idcr.extramasking.ForeignerIDFrontExtraMaskingOption;
import com.dalvebex.idcr.extramasking.KoreaIDExtraMaskingOption;
import com.dalvebex.idcr.extramasking.PassportExtraMaskingOption;
import com.dalvebex.idcr.extramasking.VeteranIDExtraMaskingOption;
import com.dalvebex.idcr.extramasking.WelfareIDAExtraMaskingOption;
import com.dalvebex.idcr.extramasking.WelfareIDBExtraMaskingOption;
import com.dalvebex.idcr.result.IDCRScanResult;
import com.dalvebex.idcr.result.LoadResult;
import com.dalvebex.idcr.result.ResultCode;
import com.dalvebex.idcr.types.BufferType;
import com.dalvebex.idcr.types.EdgeType;
import com.dalvebex.idcr.types.ScannerType;
import com.dalvebex.reader.callback.vRecognizerImplCallback;
import com.dalvebex.util.DalvebexAndroidLog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

class vRecognizerImpl implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * Milliseconds that connectToCamera sleeps between open attempts when prepareScanner connects.
     */
    private static final int CAMERA_CONNECT_RETRY_INTERVAL = 50;
    /**
     * Total milliseconds prepareScanner lets connectToCamera keep retrying before it gives up.
     */
    private static final int CAMERA_CONNECT_TIMEOUT = 5000;
    private static final String TAG = vRecognizerImpl.class.getSimpleName();
    /**
     * Static, so the chosen camera index outlives any one instance; setFacing and swapCamera write
     * it, and setFrameConfig copies it into mConfig.cameraIdx on each resume.
     */
    private static int vRecognizerImplCameraIdx;
    LoadResult loadResult;
    /**
     * Uptime in milliseconds when the current detection window began; 0 means unset, so the loop
     * fills it on its first scanning pass, and it is reset whenever a card is seen.
     */
    private long mCamDetectStartTime;
    /**
     * Uptime in milliseconds when recognition began; set once on the first scanning pass of a run
     * and not reset within that run.
     */
    private long mCamRecogStartTime;
    private Camera mCamera;
    Context mContext;
    AndroidConfig mConfig;
    IDCRScanResult mIdcrResult;
    vRecognizerImplCallback mImplCallback;
    /**
     * Uptime of the last accepted preview frame; onPreviewFrame drops a frame that arrives less
     * than 3 ms after it.
     */
    private long mLastPreviewTime;
    /**
     * Counts seconds into recogTimerCount; it exists only while disableTimeoutImage is false.
     */
    private Timer mRecogTimer;
    /**
     * The first frame after prepareScanner or makePreviewGo triggers setOverlayViewGuide instead
     * of the 3 ms check.
     */
    private boolean mFirstPreviewFrame = true;
    /**
     * Buffer whose array is queued with the camera as the callback buffer.
     */
    private ByteBuffer mPreviewBuffer = null;
    /**
     * Buffer the worker scans; it trades places with mPreviewBuffer under bufferLock, so the
     * worker reads a different array from the one just handed back to the camera.
     */
    private ByteBuffer nativeBuffer = null;
    /**
     * Monitor for the frame handoff: the worker waits on it and onPreviewFrame notifies it after
     * swapping buffers.
     */
    private final Object bufferLock = new Object();
    /**
     * Created and started by makePreviewGo; surfaceDestroyed interrupts it and sets it to null so
     * the next makePreviewGo starts a new one.
     */
    private Thread recognizerThread = null;
    protected boolean useCamera = true;
    /**
     * Set by setCameraDisplayOrientation; when true, setNativeConfigs turns the engine orientation
     * by two steps.
     */
    private boolean mReversed = false;
    /**
     * True between surfaceCreated and surfaceDestroyed; resumeScanning starts the preview itself
     * only when this is already true.
     */
    private boolean isSurfaceValid = false;
    /**
     * Gates scanning in the worker loop; startRecognizer sets it and stopRecognizer clears it
     * without ending the thread.
     */
    private boolean recogStarted = false;
    /**
     * -1 before any report in a run, 0 after the no-card message IDMSG001, 1 after the card
     * message IDMSG002; each message goes out only when the state changes.
     */
    private int detectionState = -1;
    /**
     * Last guide rectangle sent to onUpdateGuideline, kept so an unchanged rectangle is not sent
     * again.
     */
    private Rect currentRect = new Rect();
    /**
     * Seconds counted by mRecogTimer, held at 59 at most; the loop also ends the scan when it
     * passes recogTimeout.
     */
    private int recogTimerCount = 0;
    ScanConfig scanConfig;
    IDCRScanner idcrScanner;
    FrameConfig frameConfig = new FrameConfig();
    /**
     * Reflects the last flash mode that setParameters accepted.
     */
    private boolean isFlashOn = false;
    /**
     * Stop flag shared by both threads: pauseScanning, restartScan, surfaceDestroyed and the loop
     * itself set it; the start of each run, startRecognizer and makePreviewGo clear it.
     */
    boolean requestStop = false;
    private static RecognizerCode.CameraFacingEnum cameraFacingMode = RecognizerCode.CameraFacingEnum.CAMERA_FACING_BACK;
    /**
     * Static; true from the first statement of a worker run until its cleanup ends, so restartScan
     * can wait for the camera release and makePreviewGo refuses to start a second run.
     */
    private static boolean taskInProgress = false;
    /**
     * Static handshake flag: the worker raises it before waiting, and onPreviewFrame swaps buffers
     * only while it is raised.
     */
    private static boolean cameraBufferWaiting = false;
    /**
     * Pending scanner-type change; both writers and the loop lock on this object, and the loop
     * only clears the request and calls onCameraStarted again.
     */
    RequestChangeScannerType requestChangeScannerType = new RequestChangeScannerType();
    /**
     * Receives every frame the worker takes, before the engine scan.
     */
    private final InternalFrameHandler frameHandler = new InternalFrameProvider();
    /**
     * Body of the worker thread: it waits for recognition to be started, then per frame takes a
     * buffer, scans it, converts images, runs the quality checks, sends messages and checks
     * timeouts, until success, timeout, error or requestStop ends it.
     */
    Runnable DetectorTaskRunner = new Runnable() {
        @Override
        public void run() {
            // Set first so that restartScan waits for this run and makePreviewGo will not start
            // another while it lives.
            taskInProgress = true;
            mCamDetectStartTime = 0L;
            mCamRecogStartTime = 0L;
            detectionState = -1;
            requestStop = false;
            if (mImplCallback != null) {
                mImplCallback.onCameraStarted();
            }
            // Starts the one-second counter that the recognition timeout check reads.
            RecognizerTimerStart();
            // One result object serves every frame of the run; setImageData overwrites its bitmaps
            // each frame, while validCroppedFrames keeps growing up to its configured limit.
            vRecognizerResult result = new vRecognizerResult();
            result.cardScannerType = mConfig.scannerType.value();
            result.engineInfo = getEngineInfo();
            result.engineLicense = getEngineLicense();
            result.engineExpiry = getEngineExpiry();
            long detectElapsedSec = 0L;
            long recogElapsedSec = 0L;
            boolean cardFound = false;
            // Counts passport frames with a detected card; every third such frame that is still
            // not complete triggers PPMSG007 and restarts the count.
            int passportRetryCount = 0;
            while (!requestStop) {
                // Locks the request object so a change written by another thread is seen whole
                // before it is cleared.
                synchronized (requestChangeScannerType) {
                    if (requestChangeScannerType.needChange()) {
                        requestChangeScannerType.changeComplete();
                        if (mImplCallback != null) {
                            mImplCallback.onCameraStarted();
                        }
                    }
                }
                // Until startRecognizer runs, the loop only checks for a scanner-type change and
                // requestStop; the start times stay 0, so no timeout runs yet.
                if (!recogStarted) {
                    continue;
                }
                if (mCamDetectStartTime == 0L) {
                    mCamDetectStartTime = SystemClock.uptimeMillis();
                }
                if (mCamRecogStartTime == 0L) {
                    mCamRecogStartTime = SystemClock.uptimeMillis();
                }
                // Wait for the preview callback to hand over the next frame.
                cameraBufferWaiting = true;
                synchronized (bufferLock) {
                    try {
                        bufferLock.wait(300L);
                    } catch (InterruptedException e) {
                        // surfaceDestroyed sets requestStop before it interrupts, so an interrupt
                        // during shutdown is not reported as an error.
                        if (mImplCallback != null && !requestStop) {
                            mImplCallback.onError(e);
                        }
                    }
                    // Lowered inside the lock, so once the wait ends onPreviewFrame cannot swap
                    // buffers while the worker scans.
                    cameraBufferWaiting = false;
                }
                frameHandler.handleFrame(nativeBuffer, mConfig.cameraPreviewWidth, mConfig.cameraPreviewHeight);
                if (requestStop) {
                    break;
                }
                try {
                    // Rewrites the frame config and binds nativeBuffer's array to scanConfig, so
                    // it must run before scanBuffer on every frame.
                    setNativeConfigs(nativeBuffer);
                    IDCRScanResult scanResult = idcrScanner.scanBuffer(mConfig.id, scanConfig);
                    // A stop that came in during the scan discards its result, clearing its data
                    // before leaving the loop.
                    if (requestStop) {
                        if (scanResult != null) {
                            scanResult.clearPrivacyData();
                            scanResult.clearAllData();
                            scanResult.clearAllImageData();
                        }
                        break;
                    }
                    // Clears the previous frame's result before it is replaced.
                    santizeData();
                    mIdcrResult = scanResult;
                    // A null result means nothing for this frame; the loop moves on to the next
                    // one without touching timers or messages.
                    if (scanResult == null) {
                        Thread.yield();
                        continue;
                    }
                    // Turns the engine images into bitmaps on result and then clears the image
                    // data in scanResult.
                    setImageData(result, scanResult);
                    ResultCode code = scanResult.getCode();
                    // Codes in isEngineError end the run; every other code goes on to the timeout
                    // and quality handling.
                    if (isEngineError(code)) {
                        CocException engineError = new CocException("OCREngine Exception (" + code + ")");
                        if (mImplCallback != null) {
                            mImplCallback.onError(engineError);
                        }
                        RecognizerTimerStop();
                        requestStop = true;
                        break;
                    }
                    // Elapsed times are whole seconds, truncated: 10,999 ms counts as 10.
                    // Detection time is measured only until a card has been seen. A value above
                    // its timeout is held at the timeout here, so the equality checks further down
                    // still end the scan. For example, with detectTimeout 10, a frame measured at
                    // 10.4 s stops it.
                    if (!mConfig.timeoutDisabled) {
                        if (!cardFound) {
                            detectElapsedSec = (SystemClock.uptimeMillis() - mCamDetectStartTime) / 1000L;
                        }
                        recogElapsedSec = (SystemClock.uptimeMillis() - mCamRecogStartTime) / 1000L;
                        if (detectElapsedSec > mConfig.detectTimeout) {
                            detectElapsedSec = (long) mConfig.detectTimeout;
                        }
                        if (recogElapsedSec > mConfig.recogTimeout) {
                            recogElapsedSec = (long) mConfig.recogTimeout;
                        }
                    }
                    // passed is false when any quality check failed on this frame; it later
                    // decides whether sendFinalMessage may report success.
                    boolean passed = sendMessage(result.fullImageData, scanResult);
                    updateGuideLine(result, scanResult.isCardDetected());
                    // No card and no guide-rect image: the no-card message is sent only on a
                    // non-OK code and only when the last state was card or none.
                    if (!scanResult.isCardDetected() && !scanResult.useGuideRectImage()) {
                        if (code != ResultCode.OK && (detectionState == 1 || detectionState == -1)) {
                            detectionState = 0;
                            if (result.fullImageData != null) {
                                mImplCallback.getLastFullFrameImage(result.fullImageData, scanResult.getFullFrameMasks());
                            }
                            mImplCallback.onMessage(RecognizerCode.MessageCode.IDMSG001);
                        }
                    } else {
                        // Debug saving is controlled by a global flag in Utils.
                        if (Utils.getSaveImageFlag()) {
                            saveDebugImages(result);
                        }
                        if (mConfig.scannerType == ScannerType.PASSPORT) {
                            passportRetryCount++;
                            if (!scanResult.isCompleted() && passportRetryCount == 3) {
                                mImplCallback.onMessage(RecognizerCode.MessageCode.PPMSG007);
                                passportRetryCount = 0;
                            }
                        }
                        // Once a card is seen, cardFound stops the detection clock for the rest of
                        // the run, so only the recognition timeout can still fire.
                        if (!mConfig.timeoutDisabled) {
                            mCamDetectStartTime = SystemClock.uptimeMillis();
                            cardFound = true;
                            detectElapsedSec = 0L;
                        }
                        if (detectionState == 0 || detectionState == -1) {
                            detectionState = 1;
                            if (result.fullImageData != null) {
                                mImplCallback.getLastFullFrameImage(result.fullImageData, scanResult.getFullFrameMasks());
                            }
                            mImplCallback.onMessage(RecognizerCode.MessageCode.IDMSG002);
                        }
                    }
                    // Refreshes the guide view each frame with the latest detection state unless
                    // the default rectangle view is off.
                    if (!mConfig.disableDefaultRectView) {
                        mImplCallback.changeGuideInfo(true, result.cardDetected);
                    }
                    if (!mConfig.timeoutDisabled) {
                        // Equality works because values above the limit were held at it earlier;
                        // with timeouts disabled this whole block is skipped.
                        if (detectElapsedSec == mConfig.detectTimeout && !cardFound) {
                            RecognizerTimerStop();
                            mImplCallback.onTimeout();
                            requestStop = true;
                            break;
                        }
                        // The counter path also stops the scan: with recogTimeout 20, the timer's
                        // immediate first tick makes the count 21 at about 20 s; since the count
                        // stops at 59, for timeouts of 59 or more only the elapsed check can end
                        // the scan.
                        if (recogElapsedSec == mConfig.recogTimeout || recogTimerCount > mConfig.recogTimeout) {
                            if (!mConfig.disableTimeoutImage && result.fullImageData != null) {
                                mImplCallback.getLastFullFrameImage(result.fullImageData, result.fullFrameMasks);
                            }
                            RecognizerTimerStop();
                            mImplCallback.onTimeout();
                            requestStop = true;
                            break;
                        }
                    }
                    if (requestStop) {
                        break;
                    }
                    // A complete OK result copies its fields into result and asks
                    // sendFinalMessage; a false answer keeps the loop scanning later frames.
                    if (code == ResultCode.OK && scanResult.isCompleted()) {
                        if (requestStop) {
                            break;
                        }
                        result.setDetailScanResult(scanResult);
                        if (result.photoData != null) {
                            // The callback computes the photo feature only when a face image
                            // exists; sendFinalMessage may refuse a null feature.
                            result.photoFeature = mImplCallback.onRequestPhotoFeature(result.photoData);
                        }
                        if (sendFinalMessage(result, passed)) {
                            break;
                        }
                    }
                } catch (UnavailableException | NotInitializedException | AlreadyInUseException | RuntimeException e) {
                    e.toString();
                    if (mImplCallback != null) {
                        mImplCallback.onError(e);
                    }
                    RecognizerTimerStop();
                    requestStop = true;
                }
                Thread.yield();
            }
            // Cleanup order: wipe both frame buffers, reset the engine state, release the camera
            // and stop the timer, then clear taskInProgress last so restartScan goes on only after
            // the camera is free.
            zeroFillByteBuffer(mPreviewBuffer);
            zeroFillByteBuffer(nativeBuffer);
            idcrScanner.resetScanner(mConfig.id);
            releaseCamera();
            RecognizerTimerStop();
            taskInProgress = false;
        }
    };

    /**
     * Builds the engine scanner from the config's asset map, which can throw before any camera
     * work, and seeds the scan edge type from the capture type.
     */
    vRecognizerImpl(Context context, AndroidConfig config) throws NotInitializedException, UnavailableException {
        this.mContext = context;
        this.mConfig = config;
        this.frameConfig.angleLimit = config.angleLimit;
        this.idcrScanner = new IDCRScanner(config.assetMap, config);
        this.scanConfig = new ScanConfig();
        this.scanConfig.edgeType = this.mConfig.captureType;
    }

    /**
     * Stops and releases mCamera directly; unlike releaseCamera it takes no lock and catches
     * nothing, so mCamera must be non-null.
     */
    private void closeCamera() {
        this.mCamera.stopPreview();
        this.mCamera.release();
        this.mCamera = null;
    }

    /**
     * Retries openCamera every retry_interval ms until timeout ms have passed; a null from
     * openCamera, meaning no matching camera opened, is returned at once, and an unexpected
     * exception sets timeout to 0 so the loop ends after that try.
     */
    private Camera connectToCamera(int retry_interval, int timeout) {
        long then = System.currentTimeMillis();
        if (this.useCamera) {
            do {
                try {
                    return openCamera(this.mConfig);
                } catch (CameraOpenFailException e) {
                    Log.w(TAG, "Wasn't able to connect to camera service. Waiting and trying again...");
                    if (this.mImplCallback != null) {
                        this.mImplCallback.onError(e);
                    }
                    try {
                        Thread.sleep(retry_interval);
                    } catch (InterruptedException e1) {
                        Log.e(TAG, "Interrupted while waiting for camera", e1);
                        if (this.mImplCallback != null) {
                            this.mImplCallback.onError(e1);
                        }
                    }
                } catch (Exception e3) {
                    Log.e(TAG, "Unexpected exception. Please report it", e3);
                    if (this.mImplCallback != null) {
                        this.mImplCallback.onError(e3);
                    }
                    timeout = 0;
                }
            } while (System.currentTimeMillis() - then < timeout);
        }
        // Reached when useCamera is false or all attempts failed.
        Log.e(TAG, "camera connect timeout");
        return null;
    }

    /**
     * A null Image gives a null bitmap, so absent optional images leave their result fields null.
     */
    private Bitmap createBitmapFromARGBByteBuffer(Image data) {
        if (data == null) {
            return null;
        }
        return createBitmapFromARGBByteBuffer(data.getBuffer(), data.getWidth(), data.getHeight());
    }

    /**
     * Engine images arrive as BGRA; their channel order is reversed, then four bytes at a time are
     * packed big-endian into ints and copied into an ARGB_8888 bitmap. If reversal fails the error
     * is reported and the bytes are used unchanged. data must hold at least width*height*4 bytes
     * or the int read underflows.
     */
    private Bitmap createBitmapFromARGBByteBuffer(byte[] data, int width, int height) {
        if (data == null || data.length == 0 || width <= 0 || height <= 0) {
            return null;
        }
        try {
            data = IDCRScanner.reverseImageChannelOrder(data, width, height, BufferType.BGRA);
        } catch (UnavailableException e) {
            if (this.mImplCallback != null) {
                this.mImplCallback.onError(e);
            }
        }
        int[] intData = new int[width * height];
        ByteBuffer.wrap(data).asIntBuffer().get(intData);
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(IntBuffer.wrap(intData));
        return bmp;
    }

    /**
     * Computes the guide rectangle as fractions of the camera buffer, with a zero rectangle when
     * the config or preview size is missing. For example, with a 1280x720 preview at an odd
     * orientation the buffer is 720x1280; a 1080x1920 display preview in a 1080x1600 view leaves
     * 720x1066 visible, from y 107 to 1173.
     */
    private RectF getEngineGuideRect() {
        Size guideSize;
        AndroidConfig androidConfig = this.mConfig;
        if (androidConfig == null) {
            return new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        }
        if (androidConfig.cameraPreviewHeight == 0 || this.mConfig.cameraPreviewWidth == 0) {
            return new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        }
        ScannerType scannerType = this.mConfig.scannerType;
        EdgeType captureType = this.mConfig.captureType;
        PointF guideCenter = new PointF(this.mConfig.internalGuideConfig.getGuideRectCenterX(), this.mConfig.internalGuideConfig.getGuideRectCenterY());
        DalvebexCardOrientation cardOrientation = this.mConfig.internalGuideConfig.getGuideRectOrientation();
        float guideScale = this.mConfig.internalGuideConfig.getGuideRectScale();
        float guideMargin = this.mConfig.internalGuideConfig.getGuideRectMargin();
        // Odd orientations exchange the buffer's width and height, so the guide is placed in the
        // frame as the engine sees it after rotation.
        Size cameraBufferSize = this.mConfig.orientation % 2 == 0 ? new Size(this.mConfig.cameraPreviewWidth, this.mConfig.cameraPreviewHeight) : new Size(this.mConfig.cameraPreviewHeight, this.mConfig.cameraPreviewWidth);
        Size cameraPreviewSize = new Size(this.mConfig.displayPreviewWidth, this.mConfig.displayPreviewHeight);
        Size viewSize = new Size(this.mConfig.displayViewWidth, this.mConfig.displayViewHeight);
        DalvebexAndroidLog.d(TAG, "getEngineGuideRect: cameraBufferSize = %s", cameraBufferSize);
        DalvebexAndroidLog.d(TAG, "getEngineGuideRect: cameraPreviewSize = %s", cameraPreviewSize);
        DalvebexAndroidLog.d(TAG, "getEngineGuideRect: viewSize = %s", viewSize);
        switch (scannerType) {
            case PASSPORT:
                guideSize = new Size(AndroidConfig.DEFAULT_GUIDE_WIDTH, AndroidConfig.DEFAULT_GUIDE_HEIGHT_PASSPORT);
                break;
            case GIRO:
                guideSize = new Size(972, 612);
                break;
            case CAPTURE:
                switch (captureType) {
                    case A4:
                        guideSize = new Size(AndroidConfig.DEFAULT_GUIDE_WIDTH, (int) (AndroidConfig.DEFAULT_GUIDE_WIDTH / 0.7070707f));
                        break;
                    case PASSPORT:
                        guideSize = new Size(AndroidConfig.DEFAULT_GUIDE_WIDTH, AndroidConfig.DEFAULT_GUIDE_HEIGHT_PASSPORT);
                        break;
                    default:
                        guideSize = new Size(AndroidConfig.DEFAULT_GUIDE_WIDTH, AndroidConfig.DEFAULT_GUIDE_HEIGHT_EXCLUDE_PASSPORT);
                        break;
                }
                break;
            case RESIDENCE_BACK:
                // RESIDENCE_BACK starts with width and height exchanged, so the orientation step
                // below swaps it for HORIZONTAL and the others for VERTICAL, giving every type the
                // same shape for the same setting.
                guideSize = new Size(AndroidConfig.DEFAULT_GUIDE_HEIGHT_EXCLUDE_PASSPORT, AndroidConfig.DEFAULT_GUIDE_WIDTH);
                break;
            default:
                guideSize = new Size(AndroidConfig.DEFAULT_GUIDE_WIDTH, AndroidConfig.DEFAULT_GUIDE_HEIGHT_EXCLUDE_PASSPORT);
                break;
        }
        switch (cardOrientation) {
            case HORIZONTAL:
                if (this.mConfig.scannerType == ScannerType.RESIDENCE_BACK) {
                    guideSize = new Size(guideSize.getHeight(), guideSize.getWidth());
                }
                break;
            case VERTICAL:
                if (this.mConfig.scannerType != ScannerType.RESIDENCE_BACK) {
                    guideSize = new Size(guideSize.getHeight(), guideSize.getWidth());
                }
                break;
            default:
                break;
        }
        DalvebexAndroidLog.d(TAG, "getEngineGuideRect: guideSize = %s", guideSize);
        // Continuing the example, GIRO at scale 0.5 gives a 486x306 guide.
        Size guideSize2 = new Size((int) (guideSize.getWidth() * guideScale), (int) (guideSize.getHeight() * guideScale));
        DalvebexAndroidLog.d(TAG, "getEngineGuideRect: [After apply scale] guideSize = %s", guideSize2);
        // Only the part of the buffer that the view shows counts: each axis shrinks by the
        // view-to-preview ratio, capped at 1, and the visible part is centered.
        Size cameraVisibleSize = new Size((int) (cameraBufferSize.getWidth() * Math.min(1.0f, (float) viewSize.getWidth() / cameraPreviewSize.getWidth())), (int) (cameraBufferSize.getHeight() * Math.min(1.0f, (float) viewSize.getHeight() / cameraPreviewSize.getHeight())));
        DalvebexAndroidLog.d(TAG, "getEngineGuideRect: cameraVisibleSize = %s", cameraVisibleSize);
        Rect cameraVisibleRect = new Rect((cameraBufferSize.getWidth() - cameraVisibleSize.getWidth()) / 2, (cameraBufferSize.getHeight() - cameraVisibleSize.getHeight()) / 2, ((cameraBufferSize.getWidth() - cameraVisibleSize.getWidth()) / 2) + cameraVisibleSize.getWidth(), ((cameraBufferSize.getHeight() - cameraVisibleSize.getHeight()) / 2) + cameraVisibleSize.getHeight());
        DalvebexAndroidLog.d(TAG, "getEngineGuideRect: cameraVisibleRect = %s", cameraVisibleRect);
        // Continuing the example, a margin of 0.05 on the shorter visible side of 720 gives 36
        // pixels.
        int margin = (int) (Math.min(cameraVisibleSize.getWidth(), cameraVisibleSize.getHeight()) * Math.max(0.0d, guideMargin));
        DalvebexAndroidLog.d(TAG, "getEngineGuideRect: margin = %d", Integer.valueOf(margin));
        float normalizedX = guideCenter.x;
        // A center closer to an edge than the margin is reset to the middle, not clamped, on that
        // axis alone.
        if (guideCenter.x < guideMargin || guideCenter.x > 1.0f - guideMargin) {
            normalizedX = 0.5f;
        }
        float normalizedY = guideCenter.y;
        if (guideCenter.y < guideMargin || guideCenter.y > 1.0f - guideMargin) {
            normalizedY = 0.5f;
        }
        PointF clampedNormalizedCenter = new PointF(normalizedX, normalizedY);
        DalvebexAndroidLog.d(TAG, "getEngineGuideRect: clampedNormalizedCenter = %s", clampedNormalizedCenter);
        Point guideCenterPixel = new Point((int) (cameraBufferSize.getWidth() * clampedNormalizedCenter.x), (int) (cameraBufferSize.getHeight() * clampedNormalizedCenter.y));
        DalvebexAndroidLog.d(TAG, "getEngineGuideRect: guideCenter = %s", guideCenterPixel);
        // When the display preview is larger than the buffer, the guide grows by the same factor
        // so it keeps its on-screen size; in the example both factors are 1.5, and the 486x306
        // guide centered at 360,640 spans -4,410 to 724,869.
        float fullScreenHorizontalFitScale = Math.max(1.0f, (float) cameraPreviewSize.getWidth() / cameraBufferSize.getWidth());
        float fullScreenVerticalFitScale = Math.max(1.0f, (float) cameraPreviewSize.getHeight() / cameraBufferSize.getHeight());
        DalvebexAndroidLog.d(TAG, "getEngineGuideRect: fullScreenHorizontalFitScale = %f, fullScreenVerticalFitScale = %f", Float.valueOf(fullScreenHorizontalFitScale), Float.valueOf(fullScreenVerticalFitScale));
        Rect guideRect = new Rect((int) ((guideCenterPixel.x - ((guideSize2.getWidth() * fullScreenHorizontalFitScale) / 2.0f)) + 0), (int) ((guideCenterPixel.y - ((guideSize2.getHeight() * fullScreenVerticalFitScale) / 2.0f)) + 0), (int) ((guideCenterPixel.x + ((guideSize2.getWidth() * fullScreenHorizontalFitScale) / 2.0f)) + 0), (int) ((guideCenterPixel.y + ((guideSize2.getHeight() * fullScreenVerticalFitScale) / 2.0f)) + 0));
        DalvebexAndroidLog.d(TAG, "getEngineGuideRect: guideRect = %s", guideRect);
        // An overflowing guide is shrunk about its center by the largest overflow, margin
        // included, as a fraction of its size. In the example the left and right sides each stick
        // out 40 pixels of a 728 width, so each side moves in by roughly 40 horizontally and 25
        // vertically.
        if (!cameraVisibleRect.contains(guideRect)) {
            int guideLeftOutLength = Math.abs(Math.max(0, (cameraVisibleRect.left + margin) - guideRect.left));
            int guideRightOutLength = Math.abs(Math.max(0, guideRect.right - (cameraVisibleRect.right - margin)));
            int guideTopOutLength = Math.abs(Math.max(0, (cameraVisibleRect.top + margin) - guideRect.top));
            int guideBottomOutLength = Math.abs(Math.max(0, guideRect.bottom - (cameraVisibleRect.bottom - margin)));
            float guideLeftOutLengthByWidth = (float) guideLeftOutLength / guideRect.width();
            float guideRightOutLengthByWidth = (float) guideRightOutLength / guideRect.width();
            float guideTopOutLengthByHeight = (float) guideTopOutLength / guideRect.height();
            float guideBottomOutLengthByHeight = (float) guideBottomOutLength / guideRect.height();
            float maximumOutLengthRatio = Math.max(guideLeftOutLengthByWidth, Math.max(guideRightOutLengthByWidth, Math.max(guideTopOutLengthByHeight, guideBottomOutLengthByHeight)));
            DalvebexAndroidLog.d(TAG, "getEngineGuideRect: guideLeftOutLength = %d, guideRightOutLength = %d, guideTopOutLength = %d, guideBottomOutLength = %d", Integer.valueOf(guideLeftOutLength), Integer.valueOf(guideRightOutLength), Integer.valueOf(guideTopOutLength), Integer.valueOf(guideBottomOutLength));
            DalvebexAndroidLog.d(TAG, "getEngineGuideRect: guideLeftOutLengthByWidth = %f, guideRightOutLengthByWidth = %f, guideTopOutLengthByHeight = %f, guideBottomOutLengthByHeight = %f", Float.valueOf(guideLeftOutLengthByWidth), Float.valueOf(guideRightOutLengthByWidth), Float.valueOf(guideTopOutLengthByHeight), Float.valueOf(guideBottomOutLengthByHeight));
            DalvebexAndroidLog.d(TAG, "getEngineGuideRect: maximumOutLengthRatio = %f", Float.valueOf(maximumOutLengthRatio));
            guideRect.inset((int) (guideRect.width() * maximumOutLengthRatio), (int) (guideRect.height() * maximumOutLengthRatio));
        }
        DalvebexAndroidLog.d(TAG, "getEngineGuideRect: final guideRect = %s", guideRect);
        // Normalizing by the buffer size turns the example into roughly 0.05,0.34 to 0.95,0.66.
        return new RectF((float) guideRect.left / cameraBufferSize.getWidth(), (float) guideRect.top / cameraBufferSize.getHeight(), (float) guideRect.right / cameraBufferSize.getWidth(), (float) guideRect.bottom / cameraBufferSize.getHeight());
    }

    /**
     * Opens the requested camera only to read its supported sizes, releases it, and writes the
     * chosen preview and picture sizes back into appSetting; false means no camera or no usable
     * preview size.
     */
    private boolean hardwareSupportCheck(AndroidConfig appSetting) {
        if (!processorSupported()) {
            Log.w(TAG, "- Processor type is not supported");
            return false;
        }
        Camera camera = null;
        try {
            camera = openCamera(appSetting);
        } catch (RuntimeException e) {
            Log.w(TAG, "- Error opening camera: " + e);
            if (this.mImplCallback != null) {
                this.mImplCallback.onError(e);
            }
        }
        if (camera == null) {
            Log.w(TAG, "- No camera found");
            return false;
        }
        List<Camera.Size> size = camera.getParameters().getSupportedPreviewSizes();
        List<Camera.Size> picSize = camera.getParameters().getSupportedPictureSizes();
        camera.release();
        int diff_width = 10000;
        int diff_height = 10000;
        Camera.Size select_size = null;
        // Among sizes of at least 307200 pixels, picks the one closest in width to the request and
        // breaks ties by height. For a 1280x720 request with 1280x960 listed before 1280x720, both
        // have width gap 0, and 1280x720 wins on height gap 0.
        for (Camera.Size s : size) {
            int width = Math.abs(s.width - appSetting.cameraPreviewWidth);
            int height = Math.abs(s.height - appSetting.cameraPreviewHeight);
            if (s.width * s.height >= 307200 && (diff_width > width || (diff_width == width && diff_height > height))) {
                diff_width = width;
                diff_height = height;
                select_size = s;
            }
        }
        if (select_size == null) {
            boolean support_640x480 = false;
            boolean support_1280x720 = false;
            Iterator<Camera.Size> it = size.iterator();
            while (true) {
                if (!it.hasNext()) {
                    if (support_1280x720) {
                        appSetting.cameraPreviewWidth = 1280;
                        appSetting.cameraPreviewHeight = 720;
                        break;
                    }
                    if (support_640x480) {
                        appSetting.cameraPreviewWidth = 640;
                        appSetting.cameraPreviewHeight = 480;
                        break;
                    }
                    Log.w(TAG, "- Camera not Support");
                    return false;
                }
                Camera.Size s2 = it.next();
                if (s2.width == 1920 && s2.height == 1080) {
                    appSetting.cameraPreviewWidth = 1920;
                    appSetting.cameraPreviewHeight = 1080;
                    break;
                }
                if (s2.width == 1280 && s2.height == 720) {
                    support_1280x720 = true;
                }
                if (s2.width == 640 && s2.height == 480) {
                    support_640x480 = true;
                }
            }
        } else {
            appSetting.cameraPreviewWidth = select_size.width;
            appSetting.cameraPreviewHeight = select_size.height;
        }
        // The picture size is the first whose float aspect ratio equals the preview's exactly;
        // when none matches, the earlier picture size stays and the result is still true.
        float ratio = (float) appSetting.cameraPreviewWidth / appSetting.cameraPreviewHeight;
        for (Camera.Size s3 : picSize) {
            if (ratio == (float) s3.width / s3.height) {
                appSetting.cameraPictureWidth = s3.width;
                appSetting.cameraPictureHeight = s3.height;
                return true;
            }
        }
        return true;
    }

    private boolean isCameraSupportAutoFocus(Camera.Parameters params, String focus_mode) {
        List<String> supportedFocus = params.getSupportedFocusModes();
        return supportedFocus.contains(focus_mode);
    }

    /**
     * These codes are treated as fatal: the loop reports them as a CocException and ends the run.
     */
    private boolean isEngineError(ResultCode resultCode) {
        return resultCode == ResultCode.ERR_FAILED_WITH_UNKNOWN || resultCode == ResultCode.ERR_EXPIRED || resultCode == ResultCode.ERR_NO_MODEL_FILES || resultCode == ResultCode.ERR_NO_IMAGE || resultCode == ResultCode.ERR_FAILED_TO_LOAD_MODELS || resultCode == ResultCode.ERR_LICENSED || resultCode == ResultCode.ERR_LICENSE_CORVERAGE;
    }

    /**
     * Types that run the quality checks in sendMessage, request extra crop and mask images, and
     * need a passing frame before success.
     */
    private boolean isScannerTypeUseCheckMetaInfo() {
        return this.mConfig.scannerType == ScannerType.ID || this.mConfig.scannerType == ScannerType.ID_EXPANSION || this.mConfig.scannerType == ScannerType.RESIDENCE || this.mConfig.scannerType == ScannerType.PASSPORT || this.mConfig.scannerType == ScannerType.VID;
    }

    /**
     * Returns false while a run is in progress. When first is true it attaches the surface, starts
     * the worker if none is alive, then starts the preview; with first false it only resets the
     * first-frame flag and returns true.
     */
    private boolean makePreviewGo(SurfaceHolder holder, boolean first) {
        synchronized (this) {
            if (taskInProgress) {
                return false;
            }
            this.mFirstPreviewFrame = true;
            if (this.useCamera && first) {
                try {
                    this.mCamera.setPreviewDisplay(holder);
                } catch (IOException e) {
                    Log.e(TAG, "can't set preview display", e);
                    if (this.mImplCallback != null) {
                        this.mImplCallback.onError(e);
                    }
                    return false;
                }
                try {
                    if (this.recognizerThread != null) {
                        Log.e(TAG, ", task  = " + this.recognizerThread.isAlive());
                    }
                    if (this.recognizerThread == null || !this.recognizerThread.isAlive()) {
                        this.requestStop = false;
                        this.recognizerThread = new Thread(this.DetectorTaskRunner);
                        this.recognizerThread.start();
                    }
                    if (first) {
                        this.mCamera.startPreview();
                    }
                } catch (RuntimeException e2) {
                    if (this.mImplCallback != null) {
                        this.mImplCallback.onError(e2);
                    }
                    Log.e(TAG, "startRecognizer failed on camera. Error: ", e2);
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Maps cameraIdx 0 to the back facing and any other value to the front facing, opens the first
     * camera with that facing that succeeds, and overwrites appSetting.cameraIdx with that
     * camera's real id; returns null when none opens.
     */
    private static Camera openCamera(AndroidConfig appSetting) {
        Camera camera = null;
        int requestedCameraId = appSetting.cameraIdx != 0 ? 1 : 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        int i = 0;
        while (true) {
            if (i >= numberOfCameras) {
                break;
            }
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == requestedCameraId) {
                try {
                    camera = Camera.open(i);
                    appSetting.cameraIdx = i;
                    break;
                } catch (RuntimeException e) {
                    Log.e(TAG, "Camera failed to open: " + e.getLocalizedMessage());
                }
            }
            i++;
        }
        return camera;
    }

    static boolean processorSupported() {
        return true;
    }

    /**
     * Clears the field under the lock before touching the camera, so other callers see null from
     * then on; each teardown step has its own try so that a failure in one still lets the later
     * steps and release run.
     */
    private void releaseCamera() {
        synchronized (this) {
            Camera c = this.mCamera;
            this.mCamera = null;
            if (c != null) {
                try {
                    c.stopPreview();
                } catch (RuntimeException e) {
                    Log.e(TAG, "can't stop preview", e);
                    if (this.mImplCallback != null) {
                        this.mImplCallback.onError(e);
                    }
                }
                try {
                    c.setPreviewDisplay(null);
                } catch (IOException e2) {
                    Log.e(TAG, "can't stop preview display", e2);
                    if (this.mImplCallback != null) {
                        this.mImplCallback.onError(e2);
                    }
                }
                try {
                    c.setPreviewCallback(null);
                } catch (RuntimeException e3) {
                    Log.e(TAG, "can't clear preview callback", e3);
                    if (this.mImplCallback != null) {
                        this.mImplCallback.onError(e3);
                    }
                }
                try {
                    c.release();
                } catch (RuntimeException e4) {
                    Log.e(TAG, "can't release camera", e4);
                    if (this.mImplCallback != null) {
                        this.mImplCallback.onError(e4);
                    }
                }
                Log.d(TAG, "- released camera");
            }
        }
    }

    /**
     * Writes the full frame as a JPEG at quality 90 to the DCIM/OCR folder through MediaStore,
     * named by the local time to the second; if any step fails, the inserted row is deleted and
     * the error is reported.
     */
    private void saveDebugImages(vRecognizerResult vOcrResult) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timestamp = sdf.format(new Date());
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", timestamp + "_full.jpg");
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + "OCR");
        ContentResolver contentResolver = this.mContext.getContentResolver();
        Uri uri = null;
        try {
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            try (OutputStream stream = contentResolver.openOutputStream(uri)) {
                if (stream == null) {
                    throw new IOException("Failed to open output stream.");
                }
                if (vOcrResult.fullImageData != null && !vOcrResult.fullImageData.compress(Bitmap.CompressFormat.JPEG, 90, stream)) {
                    throw new IOException("Failed to save bitmap.");
                }
            }
        } catch (IOException e) {
            if (uri != null) {
                contentResolver.delete(uri, null, null);
            }
            if (this.mImplCallback != null) {
                this.mImplCallback.onError(e);
            }
        }
    }

    /**
     * For checked types, success needs passed or bypassThresholdInfo. When checkPhotoFeature is on
     * and no feature was produced, it erases the result bitmaps, sends IDMSG006 and returns false
     * so scanning goes on; otherwise it reports success, stops the timer and sets requestStop.
     */
    private boolean sendFinalMessage(vRecognizerResult vOcrResult, boolean passed) {
        if (!isScannerTypeUseCheckMetaInfo() || this.mConfig.bypassThresholdInfo || passed) {
            if (vOcrResult.photoFeature == null && this.mConfig.checkPhotoFeature) {
                vOcrResult.eraseAllReusltBitmp();
                this.mImplCallback.onMessage(RecognizerCode.MessageCode.IDMSG006);
                return false;
            }
            if (vOcrResult.fullImageData != null) {
                this.mImplCallback.getLastFullFrameImage(vOcrResult.fullImageData, vOcrResult.fullFrameMasks);
            }
            RecognizerTimerStop();
            this.mImplCallback.onSuccess(vOcrResult);
            this.requestStop = true;
            return true;
        }
        return false;
    }

    /**
     * A score of -1 means the engine did not measure it, and that check is skipped. Unchecked
     * types pass at once; a checked type fails when every score is -1 or no callback is set. Each
     * failed check sends its own message with the frame, so one frame can yield several. For
     * example, a specular ratio of 0.3 against a 0.2 threshold sends IDMSG003 and fails.
     */
    private boolean sendMessage(Bitmap fullFrame, IDCRScanResult result) {
        if (!isScannerTypeUseCheckMetaInfo()) {
            return true;
        }
        float specularRatio = result.getSpecularRatio();
        float faceScore = result.getFaceInfo().getScore();
        float colorScore = result.getColorScore();
        float fakeScore = result.getFakeScore();
        float illuminationScore = result.getIlluminationScore();
        float g_IlluminationPeakScore = result.getFocusScore();
        float lightReflectionScore = result.getLightReflectionScore();
        boolean isExcessiveSpecular = specularRatio > this.mConfig.specularRatioThreshold && specularRatio != -1.0f;
        boolean isLowFaceScore = faceScore < this.mConfig.faceScoreThreshold && faceScore != -1.0f;
        boolean isLowColorScore = colorScore < this.mConfig.colorScoreThreshold && colorScore != -1.0f;
        boolean isHighFakeScore = fakeScore >= this.mConfig.fakeDetectionThreshold && fakeScore != -1.0f;
        boolean isIllumination = (illuminationScore < this.mConfig.illuminationScoreLowerThreshold || illuminationScore >= this.mConfig.illuminationScoreUpperThreshold) && illuminationScore != -1.0d;
        boolean isLowIllumPeak = this.mConfig.focusScoreThreshold > g_IlluminationPeakScore && g_IlluminationPeakScore != -1.0d;
        boolean isExcesslightReflectionScore = this.mConfig.lightReflectionScoreThreshold <= lightReflectionScore && lightReflectionScore != -1.0d;
        if (this.mImplCallback == null) {
            return false;
        }
        if (specularRatio != -1.0f || faceScore != -1.0f || colorScore != -1.0f || fakeScore != -1.0f || illuminationScore != -1.0f || g_IlluminationPeakScore != -1.0f || lightReflectionScore != -1.0f) {
            boolean retValue = true;
            if (isExcessiveSpecular) {
                retValue = false;
                if (fullFrame != null) {
                    this.mImplCallback.getLastFullFrameImage(fullFrame, result.getFullFrameMasks());
                }
                this.mImplCallback.onMessage(RecognizerCode.MessageCode.IDMSG003);
            }
            if (isLowFaceScore) {
                retValue = false;
                if (fullFrame != null) {
                    this.mImplCallback.getLastFullFrameImage(fullFrame, result.getFullFrameMasks());
                }
                this.mImplCallback.onMessage(RecognizerCode.MessageCode.IDMSG004);
            }
            if (isIllumination) {
                retValue = false;
                if (fullFrame != null) {
                    this.mImplCallback.getLastFullFrameImage(fullFrame, result.getFullFrameMasks());
                }
                this.mImplCallback.onMessage(RecognizerCode.MessageCode.IDMSG010);
            }
            if (isExcesslightReflectionScore) {
                retValue = false;
                if (fullFrame != null) {
                    this.mImplCallback.getLastFullFrameImage(fullFrame, result.getFullFrameMasks());
                }
                this.mImplCallback.onMessage(RecognizerCode.MessageCode.IDMSG011);
            }
            if (isLowIllumPeak) {
                retValue = false;
                if (fullFrame != null) {
                    this.mImplCallback.getLastFullFrameImage(fullFrame, result.getFullFrameMasks());
                }
                this.mImplCallback.onMessage(RecognizerCode.MessageCode.IDMSG012);
            }
            // Color and fake checks apply only to completed results; a high fake score sends
            // IDMSG008 without the frame image.
            if (!result.isCompleted()) {
                return retValue;
            }
            if (isLowColorScore) {
                retValue = false;
                if (fullFrame != null) {
                    this.mImplCallback.getLastFullFrameImage(fullFrame, result.getFullFrameMasks());
                }
                this.mImplCallback.onMessage(RecognizerCode.MessageCode.IDMSG005);
            }
            if (!isHighFakeScore) {
                return retValue;
            }
            this.mImplCallback.onMessage(RecognizerCode.MessageCode.IDMSG008);
            return false;
        }
        return false;
    }

    /**
     * prepareScanner calls this with 0, which writes back the current exposure compensation.
     */
    private void setCameraBrightness(Camera camera, int brightness) throws RuntimeException {
        Camera.Parameters parameters = camera.getParameters();
        int compensation = parameters.getExposureCompensation() + brightness;
        if (compensation > parameters.getMaxExposureCompensation()) {
            compensation = parameters.getMinExposureCompensation();
        }
        parameters.setExposureCompensation(compensation);
        camera.setParameters(parameters);
    }

    /**
     * App orientation 0 maps to 270 degrees, 2 to 90 and others to 0; for example a back sensor at
     * 90 with orientation 1 gives (90 - 0 + 360) % 360 = 90, and a front sensor at 270 with
     * orientation 0 gives 360 - 180 = 180. mReversed is set for sensors mounted at 270 or camera
     * id 1.
     */
    private void setCameraDisplayOrientation(Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(this.mConfig.cameraIdx, info);
        int rotation = 0;
        switch (this.mConfig.orientation) {
            case 0:
                rotation = 270;
                break;
            case 2:
                rotation = 90;
                break;
        }
        int result = info.facing == 1 ? 360 - (info.orientation + rotation) % 360 : (info.orientation - rotation) + 360;
        int result2 = result % 360;
        if (info.orientation == 270) {
            this.mReversed = true;
        } else {
            this.mReversed = false;
        }
        if (this.mConfig.cameraIdx == 1) {
            this.mReversed = true;
        }
        camera.setDisplayOrientation(result2);
    }

    /**
     * Run once per resume: copies the static camera index and the config's limits and counts into
     * frameConfig and pushes it to the engine; CAPTURE mode also sets checkFocusCnt to 3.
     */
    private void setFrameConfig() throws NotInitializedException, UnavailableException {
        this.mConfig.cameraIdx = vRecognizerImplCameraIdx;
        this.frameConfig.orientation = appOrientation2EngineOrientation(this.mConfig.orientation);
        this.frameConfig.distanceLimit = this.mConfig.guide_rect_distance_limit;
        this.frameConfig.verificationCnt = this.mConfig.idVerificationCnt;
        this.frameConfig.maxAccumulationCnt = this.mConfig.maxAccumulationCnt;
        this.frameConfig.issueDateMasking = this.mConfig.maskIssuedDate ? 1 : 0;
        this.frameConfig.cornerDistanceLimitRatio = this.mConfig.guideRectCornerDistanceLimitRatio;
        this.frameConfig.iouLimitRatio = this.mConfig.guideRectIOULimitRatio;
        if (this.mConfig.scannerType == ScannerType.CAPTURE) {
            this.frameConfig.checkFocusCnt = 3;
        }
        this.frameConfig.guideRect = this.mConfig.guideRect;
        this.idcrScanner.setFrameConfig(this.mConfig.id, this.frameConfig);
    }

    /**
     * The full frame is converted every time and the crop only when a card or guide-rect image is
     * present. validCroppedFrames keeps copies of the newest crops: with a limit of 3, the fourth
     * crop removes the oldest. Face, masked and margin images are built only for completed
     * results.
     */
    private void setImageData(vRecognizerResult result, IDCRScanResult scanResult) {
        if (scanResult != null) {
            result.fullImageData = createBitmapFromARGBByteBuffer(scanResult.getFullImage());
            if (scanResult.isCardDetected() || scanResult.useGuideRectImage()) {
                result.cropImageData = createBitmapFromARGBByteBuffer(scanResult.getCropImage());
                if (result.cropImageData != null && this.mConfig.saveValidCroppedFrameCnt > 0) {
                    if (result.validCroppedFrames.size() >= this.mConfig.saveValidCroppedFrameCnt) {
                        result.validCroppedFrames.remove(0);
                    }
                    result.validCroppedFrames.add(result.cropImageData.copy(result.cropImageData.getConfig(), result.cropImageData.isMutable()));
                }
            }
            if (scanResult.isCompleted()) {
                result.photoData = createBitmapFromARGBByteBuffer(scanResult.getFaceImage());
                result.face400Data = createBitmapFromARGBByteBuffer(scanResult.getFace400Image());
                result.maskedCropImageData = createBitmapFromARGBByteBuffer(scanResult.getCropMaskedImage());
                result.cropMarginImageData = createBitmapFromARGBByteBuffer(scanResult.getExtraImage("crop_margin_image"));
                result.maskedCropMarginImageData = createBitmapFromARGBByteBuffer(scanResult.getExtraImage("masked_crop_margin_image"));
                result.maskedFullFrameImageData = createBitmapFromARGBByteBuffer(scanResult.getFullMaskedImage());
            }
            scanResult.clearAllImageData();
        }
    }

    /**
     * Runs before every scan, so config changes such as guideRect or capture mode reach the engine
     * on the next frame. A reversed camera adds two to the app orientation: orientation 1 becomes
     * 3, which maps to engine value 3. The masking option sets are rebuilt each frame, and
     * duplicates collapse in the HashSet.
     */
    private void setNativeConfigs(ByteBuffer data) throws NotInitializedException, UnavailableException, NullPointerException {
        if (this.idcrScanner == null) {
            throw new NullPointerException("idcrScanner is null");
        }
        this.frameConfig.guideRect = this.mConfig.guideRect;
        int engineOrientation = this.mReversed ? (this.mConfig.orientation + 2) % 4 : this.mConfig.orientation;
        this.frameConfig.orientation = appOrientation2EngineOrientation(engineOrientation);
        this.frameConfig.minimalScanMode = Utils.isMinimalScanMode() ? 1 : 0;
        this.frameConfig.cornerDistanceLimitRatio = this.mConfig.guideRectCornerDistanceLimitRatio;
        this.frameConfig.iouLimitRatio = this.mConfig.guideRectIOULimitRatio;
        this.idcrScanner.setFrameConfig(this.mConfig.id, this.frameConfig);
        if (this.mConfig.scannerType == ScannerType.CAPTURE) {
            this.scanConfig.setEdgeType(this.mConfig.captureType);
            this.idcrScanner.setAutoCaptureMode(this.mConfig.id, this.mConfig.isCaptureAutoMode);
        }
        if (isScannerTypeUseCheckMetaInfo()) {
            if (this.mConfig.reqCropMarginImage) {
                this.scanConfig.addExtraOption(ExtraImages.getCropMarginImageOption(this.mConfig.cropWidth, this.mConfig.cropHeight, this.mConfig.extendRatio, this.mConfig.applyMask));
            }
            if (this.mConfig.reqFullMaskImage) {
                this.scanConfig.addExtraOption(ExtraImages.getFullFrameMaskImageOption());
            }
        }
        Set<String> koreaIDExtraMaskingOptions = new HashSet<>();
        for (KoreaIDExtraMaskingOption paramOption : this.mConfig.koreaIDExtraMaskingOptions) {
            koreaIDExtraMaskingOptions.add(paramOption.toOptionString());
        }
        Set<String> driverLicenseExtraMaskingOptions = new HashSet<>();
        for (DriverLicenseExtraMaskingOption paramOption2 : this.mConfig.driverLicenseExtraMaskingOptions) {
            driverLicenseExtraMaskingOptions.add(paramOption2.toOptionString());
        }
        Set<String> foreignerIDFrontExtraMaskingOptions = new HashSet<>();
        for (ForeignerIDFrontExtraMaskingOption paramOption3 : this.mConfig.foreignerIDFrontExtraMaskingOptions) {
            foreignerIDFrontExtraMaskingOptions.add(paramOption3.toOptionString());
        }
        Set<String> passportExtraMaskingOptions = new HashSet<>();
        for (PassportExtraMaskingOption paramOption4 : this.mConfig.passportExtraMaskingOptions) {
            passportExtraMaskingOptions.add(paramOption4.toOptionString());
        }
        Set<String> veteranIDExtraMaskingOptions = new HashSet<>();
        for (VeteranIDExtraMaskingOption paramOption5 : this.mConfig.veteranIDExtraMaskingOptions) {
            veteranIDExtraMaskingOptions.add(paramOption5.toOptionString());
        }
        Set<String> welfareIDAExtraMaskingOptions = new HashSet<>();
        for (WelfareIDAExtraMaskingOption paramOption6 : this.mConfig.welfareIDAExtraMaskingOptions) {
            welfareIDAExtraMaskingOptions.add(paramOption6.toOptionString());
        }
        Set<String> welfareIDBExtraMaskingOptions = new HashSet<>();
        for (WelfareIDBExtraMaskingOption paramOption7 : this.mConfig.welfareIDBExtraMaskingOptions) {
            welfareIDBExtraMaskingOptions.add(paramOption7.toOptionString());
        }
        this.scanConfig.setMaskOptions(new MaskOptions(koreaIDExtraMaskingOptions, driverLicenseExtraMaskingOptions, foreignerIDFrontExtraMaskingOptions, passportExtraMaskingOptions, veteranIDExtraMaskingOptions, welfareIDAExtraMaskingOptions, welfareIDBExtraMaskingOptions));
        // The engine reads the array of the given buffer as NV21 at the configured preview size,
        // so its length must match that size.
        this.scanConfig.set(data.array(), this.mConfig.cameraPreviewWidth, this.mConfig.cameraPreviewHeight, BufferType.NV21, true, false);
    }

    /**
     * Records the detection flag on result and calls onUpdateGuideline only when the on-screen
     * rectangle has changed.
     */
    private void updateGuideLine(vRecognizerResult result, boolean cardDetected) {
        if (this.mImplCallback != null) {
            result.cardDetected = cardDetected;
            Rect guideRectInView = getViewDisplayingGuideRect();
            if (!guideRectInView.equals(this.currentRect)) {
                this.currentRect = guideRectInView;
                this.mImplCallback.onUpdateGuideline(guideRectInView);
            }
        }
    }

    /**
     * clear resets position and limit so the whole capacity is overwritten with zeros, then rewind
     * leaves the buffer ready to read from the start.
     */
    public static void zeroFillByteBuffer(ByteBuffer buffer) {
        ((Buffer) buffer).clear();
        byte[] mDataEmpty = new byte[buffer.capacity()];
        buffer.put(mDataEmpty);
        ((Buffer) buffer).rewind();
    }

    /**
     * The first tick runs at once, so the count is n + 1 after n seconds; at 59 the timer cancels
     * itself.
     */
    void RecognizerTimerStart() {
        if (!this.mConfig.disableTimeoutImage) {
            final vRecognizerImpl owner = this;
            this.recogTimerCount = 0;
            this.mRecogTimer = new Timer();
            this.mRecogTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    owner.recogTimerCount++;
                    if (owner.recogTimerCount > 59) {
                        owner.recogTimerCount = 59;
                        owner.RecognizerTimerStop();
                    }
                }
            }, 0L, 1000L);
        }
    }

    void RecognizerTimerStop() {
        if (!this.mConfig.disableTimeoutImage && this.mRecogTimer != null) {
            this.mRecogTimer.cancel();
            this.mRecogTimer = null;
        }
    }

    /**
     * Maps app orientation to engine orientation: 0 gives 2, 2 gives 0, 3 stays 3, and 1 or any
     * other value gives 1.
     */
    int appOrientation2EngineOrientation(int src) {
        switch (src) {
            case 0:
                return 2;
            case 1:
            default:
                return 1;
            case 2:
                return 0;
            case 3:
                return 3;
        }
    }

    /**
     * Returns -1 with no config and -2 with no preview size; a custom guide rect is left alone,
     * otherwise the computed rectangle is stored in the config, and setNativeConfigs passes it to
     * the engine on the next frame.
     */
    public int changeGuideRect() {
        if (this.mConfig == null) {
            return -1;
        }
        if (this.mConfig.cameraPreviewHeight == 0 || this.mConfig.cameraPreviewWidth == 0) {
            return -2;
        }
        if (this.mConfig.isCustomGuideRect) {
            return 0;
        }
        RectF engineGuideRect = getEngineGuideRect();
        DalvebexAndroidLog.d(TAG, "changeGuideRect: engineGuideRect = %s", engineGuideRect);
        this.mConfig.guideRect = new com.dalvebex.idcr.data.Rect(engineGuideRect.left, engineGuideRect.top, engineGuideRect.right, engineGuideRect.bottom);
        return 0;
    }

    /**
     * Returns -1 in auto-capture mode; otherwise it switches the engine to manual capture and asks
     * for one, returning 0 even when that fails and the error is reported.
     */
    public int doManualCapture() {
        if (this.mConfig.isCaptureAutoMode) {
            return -1;
        }
        try {
            this.idcrScanner.setAutoCaptureMode(this.mConfig.id, false);
            this.idcrScanner.requestManualCapture(this.mConfig.id);
            return 0;
        } catch (UnavailableException | NotInitializedException | NullPointerException e) {
            if (this.mImplCallback != null) {
                this.mImplCallback.onError(e);
            }
            return 0;
        }
    }

    /**
     * Only raises the stop flag; the worker's own cleanup then releases the camera.
     */
    public void endScanning() {
        pauseScanning();
    }

    public RecognizerCode.CameraFacingEnum getCurrentFacing() {
        if (cameraFacingMode == RecognizerCode.CameraFacingEnum.CAMERA_FACING_BACK) {
            return RecognizerCode.CameraFacingEnum.CAMERA_FACING_BACK;
        }
        if (cameraFacingMode == RecognizerCode.CameraFacingEnum.CAMERA_FACING_FRONT) {
            return RecognizerCode.CameraFacingEnum.CAMERA_FACING_FRONT;
        }
        return RecognizerCode.CameraFacingEnum.CAMERA_FACING_NONE;
    }

    /**
     * Returns 0 when the engine is unavailable.
     */
    int getEngineExpiry() {
        int expiry = 0;
        try {
            return this.idcrScanner.getEngineExpiry(this.mConfig.id);
        } catch (UnavailableException e) {
            e.printStackTrace();
            return expiry;
        }
    }

    /**
     * Returns an empty string when the engine is unavailable.
     */
    String getEngineInfo() {
        String str = "";
        try {
            return this.idcrScanner.getEngineInfo(this.mConfig.id);
        } catch (UnavailableException e) {
            e.printStackTrace();
            return str;
        }
    }

    String getEngineLicense() {
        String str = "";
        try {
            return this.idcrScanner.getEngineLicense(this.mConfig.id);
        } catch (UnavailableException | NullPointerException e) {
            Log.e(TAG, "getEngineLicense: ", e);
            return str;
        }
    }

    /**
     * Scales the normalized guide rectangle by the display preview size and shifts it by half of
     * how far the preview exceeds the view on each axis. For a 1080x1920 preview in a 1080x1600
     * view the vertical shift is 160, so a top of 0.34 lands at about 492.
     */
    Rect getViewDisplayingGuideRect() {
        int cameraPreviewWidth = this.mConfig.displayPreviewWidth;
        int cameraPreviewHeight = this.mConfig.displayPreviewHeight;
        DalvebexAndroidLog.d(TAG, "getViewDisplayingGuideRect: cameraPreviewWidth = %d, cameraPreviewHeight = %d", Integer.valueOf(cameraPreviewWidth), Integer.valueOf(cameraPreviewHeight));
        int viewWidth = this.mConfig.displayViewWidth;
        int viewHeight = this.mConfig.displayViewHeight;
        DalvebexAndroidLog.d(TAG, "getViewDisplayingGuideRect: viewWidth = %d , viewHeight = %d", Integer.valueOf(viewWidth), Integer.valueOf(viewHeight));
        int width = (cameraPreviewWidth - viewWidth) / 2;
        int height = (cameraPreviewHeight - viewHeight) / 2;
        Rect rectInView = new Rect((int) (this.mConfig.guideRect.lt.x * cameraPreviewWidth - width), (int) (this.mConfig.guideRect.lt.y * cameraPreviewHeight - height), (int) (this.mConfig.guideRect.rb.x * cameraPreviewWidth - width), (int) (this.mConfig.guideRect.rb.y * cameraPreviewHeight - height));
        DalvebexAndroidLog.d(TAG, "getViewDisplayingGuideRect: rectInView = %s", rectInView);
        return rectInView;
    }

    public boolean hardwareSupported(AndroidConfig appSetting) {
        return hardwareSupportCheck(appSetting);
    }

    public boolean isAvailableFrontCamera() {
        if (!this.mContext.getPackageManager().hasSystemFeature("android.hardware.camera.front")) {
            return false;
        }
        return true;
    }

    /**
     * Runs on the camera's callback thread and ignores data beyond its null check; the handoff
     * swaps ByteBuffer objects instead. A frame less than 3 ms after the last one is requeued
     * untouched. When the worker is waiting, the buffers are swapped and the worker woken, and the
     * array now in mPreviewBuffer goes back to the camera. A null frame is not requeued.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        synchronized (this) {
            if (data != null) {
                if (this.mFirstPreviewFrame) {
                    this.mLastPreviewTime = SystemClock.uptimeMillis();
                    this.mFirstPreviewFrame = false;
                    this.mImplCallback.setOverlayViewGuide();
                } else {
                    long now = SystemClock.uptimeMillis();
                    if (now - this.mLastPreviewTime < 3) {
                        if (this.mCamera != null && this.mPreviewBuffer != null) {
                            ((Buffer) this.mPreviewBuffer).rewind();
                            this.mCamera.addCallbackBuffer(this.mPreviewBuffer.array());
                        }
                        return;
                    }
                    this.mLastPreviewTime = now;
                }
                if (cameraBufferWaiting) {
                    synchronized (this.bufferLock) {
                        // Checked again under the lock because the worker may have stopped waiting
                        // after the first, unlocked check.
                        if (cameraBufferWaiting) {
                            ByteBuffer tmp = this.mPreviewBuffer;
                            this.mPreviewBuffer = this.nativeBuffer;
                            this.nativeBuffer = tmp;
                            ((Buffer) this.nativeBuffer).rewind();
                            this.bufferLock.notify();
                        }
                    }
                    if (this.mCamera != null && this.mPreviewBuffer != null) {
                        ((Buffer) this.mPreviewBuffer).rewind();
                        this.mCamera.addCallbackBuffer(this.mPreviewBuffer.array());
                        return;
                    }
                    return;
                }
                if (this.mCamera != null && this.mPreviewBuffer != null) {
                    ((Buffer) this.mPreviewBuffer).rewind();
                    this.mCamera.addCallbackBuffer(this.mPreviewBuffer.array());
                    return;
                }
                return;
            }
        }
    }

    public void pauseScanning() {
        this.requestStop = true;
    }

    /**
     * Connects through connectToCamera only when no camera is held and then sets orientation,
     * preview size, continuous focus where supported, zoom 0 and picture size; if the connection
     * fails it only logs, so callers must check mCamera.
     */
    void prepareScanner() throws RuntimeException {
        synchronized (this) {
            this.mFirstPreviewFrame = true;
            if (this.useCamera && this.mCamera == null) {
                this.mCamera = connectToCamera(CAMERA_CONNECT_RETRY_INTERVAL, CAMERA_CONNECT_TIMEOUT);
                if (this.mCamera == null) {
                    Log.e(TAG, "prepare scanner couldn't connect to camera!");
                    return;
                }
                Log.v(TAG, "camera is connected");
                setCameraDisplayOrientation(this.mCamera);
                setCameraBrightness(this.mCamera, 0);
                Camera.Parameters parameters = this.mCamera.getParameters();
                parameters.setPreviewSize(this.mConfig.cameraPreviewWidth, this.mConfig.cameraPreviewHeight);
                List<String> supportedFocusMode = parameters.getSupportedFocusModes();
                if (supportedFocusMode != null && supportedFocusMode.contains("continuous-picture")) {
                    parameters.setFocusMode("continuous-picture");
                }
                parameters.setZoom(0);
                List<Camera.Size> supportedPictureSize = parameters.getSupportedPictureSizes();
                int picturWdith = this.mConfig.cameraPictureWidth;
                int pictureHeight = this.mConfig.cameraPictureHeight;
                int best_diff = 100000000;
                int best_width = 1920;
                int best_height = 1080;
                // Picks the supported picture size closest in pixel count to the configured one;
                // for 4000x3000 it picks 4032x3024, with a gap of 192,768. An empty list keeps
                // 1920x1080.
                for (Camera.Size each : supportedPictureSize) {
                    int gap = Math.abs((each.width * each.height) - (picturWdith * pictureHeight));
                    if (gap < best_diff) {
                        best_width = each.width;
                        best_height = each.height;
                        best_diff = gap;
                    }
                }
                parameters.setPictureSize(best_width, best_height);
                Camera.CameraInfo dummy = new Camera.CameraInfo();
                if (dummy.canDisableShutterSound) {
                    this.mCamera.enableShutterSound(false);
                }
                this.mCamera.setParameters(parameters);
                return;
            }
            if (!this.useCamera) {
                Log.w(TAG, "useCamera is false!");
            } else if (this.mCamera != null) {
                Log.d(TAG, "we already have a camera instance: " + this.mCamera);
            }
            return;
        }
    }

    /**
     * Raises the stop flag and sleeps in 1 ms steps until the worker's cleanup has released the
     * camera, then resumes, which opens a camera again; an interrupt while waiting is thrown as a
     * RuntimeException, and resume failures are reported and return false.
     */
    public boolean restartScan(SurfaceHolder holder) {
        this.requestStop = true;
        while (taskInProgress) {
            try {
                Thread.sleep(1L);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        try {
            return resumeScanning(holder);
        } catch (Exception e2) {
            if (this.mImplCallback != null) {
                this.mImplCallback.onError(e2);
            }
            return false;
        }
    }

    /**
     * Returns false when no camera could be opened or there is no scanner. A failed getScanner is
     * only reported and setup goes on. The callback buffer and preview callback are set only for a
     * newly opened camera. When the surface already exists the preview starts here, otherwise
     * surfaceCreated starts it, and the result of makePreviewGo does not change the returned true.
     */
    boolean resumeScanning(SurfaceHolder holder) throws RuntimeException, NotInitializedException, UnavailableException {
        boolean createCamera = false;
        synchronized (this) {
            if (this.mCamera == null) {
                prepareScanner();
                createCamera = true;
            }
            if (!this.useCamera || this.mCamera != null) {
                if (this.idcrScanner == null) {
                    return false;
                }
                try {
                    this.loadResult = this.idcrScanner.getScanner(this.mConfig.id);
                } catch (NotInitializedException e) {
                    if (this.mImplCallback != null) {
                        this.mImplCallback.onError(e);
                    }
                }
                setFrameConfig();
                if (this.useCamera) {
                    int previewFormat = this.mCamera.getParameters().getPreviewFormat();
                    int bytesperpixel = ImageFormat.getBitsPerPixel(previewFormat) / 8;
                    // NV21 reports 12 bits per pixel, which integer division makes 1 byte, so for
                    // 1280x720 this is 1280*720*3/2 = 1,382,400 bytes; a size change replaces both
                    // buffers so they stay equal.
                    int mPreviewBuffersize = ((this.mConfig.cameraPreviewWidth * this.mConfig.cameraPreviewHeight) * bytesperpixel * 3) / 2;
                    if (this.mPreviewBuffer != null) {
                        Log.d(TAG, "surface buffer size : " + this.mPreviewBuffer.capacity() + ", " + mPreviewBuffersize);
                        if (this.mPreviewBuffer.capacity() != mPreviewBuffersize) {
                            this.mPreviewBuffer = null;
                            this.nativeBuffer = null;
                        }
                    }
                    if (this.mPreviewBuffer == null) {
                        this.mPreviewBuffer = ByteBuffer.allocateDirect(mPreviewBuffersize);
                        this.nativeBuffer = ByteBuffer.allocateDirect(mPreviewBuffersize);
                    }
                }
                if (this.useCamera && createCamera) {
                    this.mCamera.addCallbackBuffer(this.mPreviewBuffer.array());
                }
                holder.addCallback(this);
                holder.setType(3);
                if (this.useCamera && createCamera) {
                    this.mCamera.setPreviewCallbackWithBuffer(this);
                }
                if (this.isSurfaceValid) {
                    makePreviewGo(holder, createCamera);
                }
                return true;
            }
            Log.e(TAG, "null camera. failure");
            return false;
        }
    }

    /**
     * Clears the last engine result held in mIdcrResult.
     */
    public void santizeData() {
        if (this.mIdcrResult != null) {
            this.mIdcrResult.clear();
        }
    }

    /**
     * Index 0 is back and 1 is front; CAMERA_FACING_NONE changes the mode but keeps the old index.
     * The change takes effect when the camera is next opened.
     */
    public void setFacing(RecognizerCode.CameraFacingEnum cameraFacingEnum) {
        if (cameraFacingEnum == RecognizerCode.CameraFacingEnum.CAMERA_FACING_BACK) {
            vRecognizerImplCameraIdx = 0;
        } else if (cameraFacingEnum == RecognizerCode.CameraFacingEnum.CAMERA_FACING_FRONT) {
            vRecognizerImplCameraIdx = 1;
        }
        cameraFacingMode = cameraFacingEnum;
        this.mConfig.cameraIdx = vRecognizerImplCameraIdx;
    }

    /**
     * Repeating the current state does nothing. isFlashOn is updated only after the camera call
     * succeeds, so after a failed change, which is only logged, the same request can be repeated.
     */
    public void setFlashState(boolean flashState) {
        // Works on a local copy of mCamera so the null check and the parameter read use the same
        // instance.
        Camera camera = this.mCamera;
        if (camera == null || this.isFlashOn == flashState) {
            return;
        }
        try {
            Camera.Parameters p = camera.getParameters();
            if (flashState) {
                p.setFlashMode("torch");
            } else {
                p.setFlashMode("off");
            }
            this.mCamera.setParameters(p);
            this.isFlashOn = flashState;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Also clears requestStop so a run that is still alive keeps scanning.
     */
    void startRecognizer() {
        this.requestStop = false;
        this.recogStarted = true;
    }

    void stopRecognizer() {
        this.recogStarted = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        Log.d(TAG, String.format("RecognizerImpl.surfaceChanged(holder?:%b, f:%d, w:%d, h:%d )", Boolean.valueOf(surfaceHolder != null), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)));
    }

    /**
     * Needs a camera, or camera use turned off; it marks the surface valid and starts the worker
     * and preview.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (this) {
            Log.d(TAG, "RecognizerImpl.surfaceCreated()");
            if (this.mCamera != null || !this.useCamera) {
                this.isSurfaceValid = true;
                makePreviewGo(holder, true);
                Log.d(TAG, "RecognizerImpl.surfaceCreated(), surface is valid");
            } else {
                Log.e(TAG, "RecognizerImpl.surfaceCreated() - camera is null!");
            }
        }
    }

    /**
     * Raises the stop flag before interrupting the worker so the interrupt is not reported as an
     * error, and stops the preview; the camera itself is released by the worker's cleanup.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (this) {
            if (this.mCamera != null) {
                try {
                    this.requestStop = true;
                    Thread currentThread = this.recognizerThread;
                    if (currentThread != null) {
                        currentThread.interrupt();
                    }
                    this.recognizerThread = null;
                    this.mCamera.stopPreview();
                } catch (Exception e) {
                    if (this.mImplCallback != null) {
                        this.mImplCallback.onError(e);
                    }
                    Log.e(TAG, "error stopping camera", e);
                }
            }
            this.isSurfaceValid = false;
        }
    }

    /**
     * Toggles the static index between 1 and 0 with the matching facing, then restarts the scan on
     * the new camera; it returns true whatever restartScan returns.
     */
    public boolean swapCamera(SurfaceHolder surfaceHolder) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(vRecognizerImplCameraIdx, info);
        if (vRecognizerImplCameraIdx == 1) {
            vRecognizerImplCameraIdx = 0;
            this.mConfig.cameraIdx = 0;
            cameraFacingMode = RecognizerCode.CameraFacingEnum.CAMERA_FACING_BACK;
        } else {
            vRecognizerImplCameraIdx = 1;
            this.mConfig.cameraIdx = 1;
            cameraFacingMode = RecognizerCode.CameraFacingEnum.CAMERA_FACING_FRONT;
        }
        restartScan(surfaceHolder);
        return true;
    }

    /**
     * Returns -1 only without a scanner. The capture type and auto mode change only if getScanner
     * succeeds; the updated frameConfig reaches the engine on the next frame through
     * setNativeConfigs.
     */
    public int switchCaptureMode(EdgeType edgeType, boolean isAutoMode) {
        if (this.idcrScanner == null) {
            return -1;
        }
        try {
            this.loadResult = this.idcrScanner.getScanner(this.mConfig.id);
            this.mConfig.captureType = edgeType;
            this.frameConfig.guideRect = this.mConfig.guideRect;
            this.frameConfig.orientation = appOrientation2EngineOrientation(this.mConfig.orientation);
            this.frameConfig.cornerDistanceLimitRatio = this.mConfig.guideRectCornerDistanceLimitRatio;
            this.frameConfig.iouLimitRatio = this.mConfig.guideRectIOULimitRatio;
            this.scanConfig.setEdgeType(edgeType);
            this.mConfig.isCaptureAutoMode = isAutoMode;
        } catch (NotInitializedException | UnavailableException e) {
            if (this.mImplCallback != null) {
                this.mImplCallback.onError(e);
            }
        }
        return 0;
    }

    /**
     * Sets the callback; several loop paths call it without a null check, so it should be set
     * before startRecognizer.
     */
    public void vRecognizerImpleCallback(vRecognizerImplCallback callback) {
        this.mImplCallback = callback;
    }

    /**
     * Pending scanner-type request; requestChangeScanner raises the flag, and the worker loop,
     * holding this object's lock, clears it with changeComplete.
     */
    class RequestChangeScannerType {
        boolean change_type = false;
        int scannerType = 0;

        void changeComplete() {
            this.change_type = false;
        }

        int getScannerType() {
            return this.scannerType;
        }

        boolean needChange() {
            return this.change_type;
        }

        void requestChangeScanner(int scannerType) {
            this.scannerType = scannerType;
            this.change_type = true;
        }
    }
}
