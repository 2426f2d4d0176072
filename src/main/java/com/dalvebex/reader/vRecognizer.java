/*
 * Hosts a camera preview and a guide-rectangle overlay inside one frame layout, and forwards scan
 * control calls to a vRecognizerImpl. initView must run first: it completes the AndroidConfig
 * (scanner type, assets, license key, thresholds), creates the implementation and the child views,
 * sets a default guide, and registers a callback that relays engine events to the user's
 * vRecognizerCallback. After that, startScan, pause, resume and the guide methods all act through
 * the shared mConfig and mVRecognizerImpl. Layout passes feed the measured preview size back into
 * mConfig and recompute the guide rectangle, so the overlay follows size changes.
 */
package com.dalvebex.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvebex.idcr.AndroidConfig;
import com.dalvebex.idcr.DalvebexCardOrientation;
import com.dalvebex.idcr.exception.ConfigParseFailException;
import com.dalvebex.idcr.exception.NotInitializedException;
import com.dalvebex.idcr.exception.UnavailableException;
import com.dalvebex.idcr.types.BufferType;
import com.dalvebex.idcr.types.EdgeType;
import com.dalvebex.idcr.types.ScannerType;
import com.dalvebex.reader.callback.vRecognizerCallback;
import com.dalvebex.reader.callback.vRecognizerImplCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A FrameLayout whose children are the camera surface (mSurfaceview) and, unless the default rect
 * view is disabled, the guide overlay (mRectViewLayer), added in that order so the overlay draws
 * on top of the preview. Most public methods dereference mVRecognizerImpl or mConfig without a
 * null check, so they need a prior successful initView.
 */
public class vRecognizer extends FrameLayout {
    private static final String TAG = "vRecognizer";

    protected Context mContext = null;

    protected vRecognizerImpl mVRecognizerImpl = null;
    protected AndroidConfig mConfig = null;
    private vRecognizerCallback mVRecognizerCallback;
    /**
     * Starts at -1 so the first setViewOrientation call always builds a Surfaceview, whatever real
     * orientation value it gets.
     */
    protected int mCurrentOrientation = -1;
    protected Surfaceview mSurfaceview = null;
    protected RectViewLayer mRectViewLayer = null;

    /**
     * Static, so it is shared by every vRecognizer in the process. Once any instance has applied a
     * guide change, later instances skip the default configGuideLayer call in initView.
     */
    protected static boolean isSetRectViewConfig = false;

    /**
     * Facing passed to the implementation in initView; set only by the four-argument constructor.
     */
    private RecognizerCode.CameraFacingEnum cameraFacingMode = RecognizerCode.CameraFacingEnum.CAMERA_FACING_BACK;

    /**
     * Programmatic construction fills the parent in both directions; the XML constructors below
     * keep the inflated layout params instead.
     */
    public vRecognizer(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public vRecognizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public vRecognizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Same as the single-argument constructor, but the chosen facing is stored and applied to the
     * implementation during initView.
     */
    public vRecognizer(Context context, RecognizerCode.CameraFacingEnum cam_facing) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.cameraFacingMode = cam_facing;
    }

    /**
     * Recomputes the guide in the implementation, redraws the overlay from the surface bounds, and
     * records that a guide has been configured. Returns the implementation's status from
     * changeGuideRect unchanged.
     */
    private int applyGuideRectChange() {
        int doSuccess = mVRecognizerImpl.changeGuideRect();
        setGuideFrame(mSurfaceview.getSurfaceView());
        isSetRectViewConfig = true;
        return doSuccess;
    }

    /**
     * Determine if Configuration supports a specific layout ID camera scan with preview.
     *
     * @return always true
     */
    @Deprecated
    public static boolean canReadCardWithCamera() {
        // Kept only for compatibility; the result does not depend on configuration or hardware.
        return true;
    }

    /**
     * draw guide rect layout
     *
     * @param surfaceView
     */
    private void setGuideFrame(SurfaceView surfaceView) {
        // The guide is fetched in view coordinates even when the default overlay is disabled; in
        // that case nothing is drawn. The preview rectangle comes from the surface view's position
        // inside this layout, so it is only meaningful after layout.
        Rect guide = mVRecognizerImpl.getViewDisplayingGuideRect();
        if (!mConfig.disableDefaultRectView) {
            mRectViewLayer.setCameraPreviewRect(new Rect(surfaceView.getLeft(), surfaceView.getTop(), surfaceView.getRight(),  surfaceView.getBottom()));
            mRectViewLayer.setGuideInfo(guide, 0);
        }
    }

    /**
     * @param positionRatioX
     * @param positionRatioY
     * @param heightRatioScaleCard
     * @param orientation 0 => landscape, 1 => portrait
     */
    public int changeGuideRectCard(float positionRatioX, float positionRatioY, float heightRatioScaleCard, int orientation) {
        // orientation indexes DalvebexCardOrientation.values(), so it must be a valid ordinal, or
        // an ArrayIndexOutOfBoundsException is thrown. Unlike applyGuideRectChange, this neither
        // redraws the overlay nor sets isSetRectViewConfig.
        this.mConfig.internalGuideConfig.configureWithXY(positionRatioX, positionRatioY, heightRatioScaleCard, DalvebexCardOrientation.values()[orientation]);
        // Puts the engine into card capture, keeping the current auto or manual capture setting,
        // before the guide is recomputed for the new geometry.
        this.switchCaptureMode( EdgeType.CARD, this.mConfig.isCaptureAutoMode);
        return mVRecognizerImpl.changeGuideRect();
    }

    /**
     * @param positionRatioX
     * @param positionRatioY
     * @param heightRatioScaleCard
     * @param orientation 0 => landscape, 1 => portrait
     */
    public int changeGuideRectPaper(float positionRatioX, float positionRatioY, float heightRatioScaleCard, int orientation) {
        // Same steps as changeGuideRectCard but with A4 edge detection; the orientation index rule
        // and the missing redraw apply here as well.
        this.mConfig.internalGuideConfig.configureWithXY(positionRatioX, positionRatioY, heightRatioScaleCard, DalvebexCardOrientation.values()[orientation]);
        this.switchCaptureMode(EdgeType.A4, this.mConfig.isCaptureAutoMode);
        return mVRecognizerImpl.changeGuideRect();
    }

    /**
     * 이전 데이터 Clear하기
     */
    public void clearAllData() {
        // Delegates clearing of previous scan data to the implementation.
        mVRecognizerImpl.santizeData();
    }

    /**
     * setting full screen mode
     *
     * @param isSet true : Full screen, false : normal
     */
    public void configFullScreen(boolean isSet) {
        // Forwarded to the surface wrapper, which owns how the preview is sized.
        mSurfaceview.configFullScreen(isSet);
    }

    /**
     * setting guide layer (cover automatically)
     *
     * @param x WEIGHT order from the left side 0.0F ~ 1.0F : default 0.5F
     * @param y WEIGHT order from the top 0.0F ~ 1.0F : default 0.5F
     * @param scaleCard zoom value 0.0F ~ 1.0F : default 1.0F
     * @param orientation orientation landscape, portrait : default 0 (landscape)
     */
    public int configGuideLayer(float x, float y, float scaleCard, int orientation) {
        // Uses 0.055 as the plain-text side ratio, so callers of this overload cannot change it.
        return  configGuideLayer(x, y, scaleCard, orientation, 0.055f);
    }


    /**
     * setting guide layer (cover automatically)
     *
     * @param x WEIGHT order from the left side 0.0F ~ 1.0F : default 0.5F
     * @param y WEIGHT order from the top 0.0F ~ 1.0F : default 0.5F
     * @param scaleCard zoom value 0.0F ~ 1.0F : default 1.0F
     * @param orientation orientation landscape, portrait : default 0 (landscape)
     * @param plainTextSideByRectWidthRatio showing ratio from left of guideline. 0.0F ~ 1.0F
     * @return -3 if the recognizer is not initialized
     */
    public int configGuideLayer(float x, float y, float scaleCard, int orientation, float plainTextSideByRectWidthRatio) {
        // -3 signals that initView has not yet created the implementation; nothing in mConfig is
        // touched in that case.
        if (mVRecognizerImpl == null) {
            return -3;
        }

        // orientation is used as an index into DalvebexCardOrientation.values(), so 0 selects the
        // first constant; an out-of-range value throws before anything is applied.
        this.mConfig.internalGuideConfig.configureWithXY(x, y, scaleCard, DalvebexCardOrientation.values()[orientation], plainTextSideByRectWidthRatio);

        // Unlike changeGuideRectCard, this path also redraws the overlay and sets
        // isSetRectViewConfig.
        return applyGuideRectChange();
    }

    /**
     * Width/height-ratio variant; it returns silently when uninitialized and discards the status
     * code from applyGuideRectChange.
     */
    public void configGuideLayer(float guideWidthRatio, float guideHeightRatio, DalvebexCardOrientation orientation) {
        if (mVRecognizerImpl == null) {
            return;
        }

        this.mConfig.internalGuideConfig.configureWithWidth(guideWidthRatio, guideHeightRatio, orientation);

        applyGuideRectChange();
    }

    /**
     * Returns the implementation's status code as is.
     */
    public int doManualCapture() {
        return mVRecognizerImpl.doManualCapture();
    }

    /**
     * Always reports true; the outcome of endScanning is not checked.
     */
    public boolean endScan() {
        mVRecognizerImpl.endScanning();
        return true;
    }

    public RecognizerCode.CameraFacingEnum getCurrentFacing() {
        return mVRecognizerImpl.getCurrentFacing();
    }

    /**
     * OCR엔진의 만료일 구하기
     *
     * @return 만료일 (form : yyyyMMdd)
     */
    public int getEngineExpiry() {
        // The date is encoded as an int in yyyyMMdd order, for example 20301231.
        return mVRecognizerImpl.getEngineExpiry();
    }

    /**
     * 엔진 구분하기
     *
     * @return 엔진 정보 string
     */
    public String getEngineInfo() {
        return mVRecognizerImpl.getEngineInfo();
    }

    /**
     * 라이센스 정보 얻기
     *
     * @return 라이센스 정보 string
     */
    public String getEngineLicense() {
        return mVRecognizerImpl.getEngineLicense();
    }

    /**
     * Get the last result
     *
     * @return
     */
    public vRecognizerResult getLastResult() {
        // A new wrapper is built on each call around the implementation's current mIdcrResult, so
        // two calls share the same underlying detail result.
        vRecognizerResult resultClass = new vRecognizerResult();
        resultClass.setDetailScanResult(mVRecognizerImpl.mIdcrResult);
        return resultClass;
    }


    /**
     * Initialize vRecognizer (include all value and configuation)
     *
     * @param context
     * @param config
     * @throws IOException
     */
    public boolean initView(Context context, AndroidConfig config) throws IOException {
        // Uses the default RectViewLayer. The IOException in the signature is never thrown here,
        // because the three-argument version catches it and reports it through onError.
        return this.initView(context, config, null);
    }


    /**
     *
     * @param context the object which calls constructor
     * @param config AndroidConfig
     * @param rectView custom guide rect view, or null to use the default one
     * @return initialize success(true) or not(false). The case of false, the exception is
     * passed to vRecognizerCallback.onError.
     *
     */
    public boolean initView(Context context, AndroidConfig config, RectViewLayer rectView) {
        // The config object is kept by reference and mutated in place below, so the caller's
        // AndroidConfig sees every change.
        mConfig = config;
        mContext = context;
        mConfig.verification = context;

        // A non-negative scannerEngineType overrides scannerType. Codes with no case (2, 3, 9, 10,
        // 12 and up) fall back to ID; a negative value leaves whatever scannerType the caller set.
        if (mConfig.scannerEngineType > -1) {
            switch (mConfig.scannerEngineType) {
                case 0:
                    mConfig.scannerType = ScannerType.CREDIT;
                    break;
                case 1:
                    mConfig.scannerType = ScannerType.ID;
                    break;
                case 4:
                    mConfig.scannerType = ScannerType.RESIDENCE;
                    break;
                case 5:
                    mConfig.scannerType = ScannerType.PASSPORT;
                    break;
                case 6:
                    mConfig.scannerType = ScannerType.GIRO;
                    break;
                case 7:
                    mConfig.scannerType = ScannerType.CAPTURE;
                    break;
                case 8:
                    mConfig.scannerType = ScannerType.BARCODE;
                    break;
                case 11:
                    mConfig.scannerType = ScannerType.RESIDENCE_BACK;
                    break;
                default:
                    mConfig.scannerType = ScannerType.ID;
                    break;
            }
        }

        // Each branch loads the asset set matching the scanner type. Types without a branch, such
        // as BARCODE, load no assets and continue.
        try {
            if (mConfig.scannerType == ScannerType.ID) {
                mConfig.loadAssets(ScannerType.ID, context.getAssets());
            } else if (mConfig.scannerType == ScannerType.RESIDENCE) {
                mConfig.loadAssets(ScannerType.RESIDENCE, context.getAssets());
            } else if (mConfig.scannerType == ScannerType.RESIDENCE_BACK) {
                mConfig.loadAssets(ScannerType.RESIDENCE_BACK, context.getAssets());
            } else if (mConfig.scannerType == ScannerType.PASSPORT) {
                mConfig.loadAssets(ScannerType.PASSPORT, context.getAssets());
            } else if (mConfig.scannerType == ScannerType.CAPTURE) {
                mConfig.loadAssets(ScannerType.CAPTURE, context.getAssets());
            } else if (mConfig.scannerType == ScannerType.ID_EXPANSION) {
                mConfig.loadAssets(ScannerType.ID_EXPANSION, context.getAssets());
            } else if (mConfig.scannerType == ScannerType.CREDIT) {
                mConfig.loadAssets(ScannerType.CREDIT, context.getAssets());
            } else if (mConfig.scannerType == ScannerType.GIRO) {
                mConfig.loadAssets(ScannerType.GIRO, context.getAssets());
            } else if (mConfig.scannerType == ScannerType.VID) {
                mConfig.loadAssets(ScannerType.VID, context.getAssets());
            } else if (mConfig.scannerType == ScannerType.VIETNAM_ID) {
                mConfig.loadAssets(ScannerType.VIETNAM_ID, context.getAssets());
            } else if (mConfig.scannerType == ScannerType.WELFARE) {
                mConfig.loadAssets(ScannerType.WELFARE, context.getAssets());
            }

            // Precedence for the license key: a key read from licenseKeyFile overrides
            // licenseKeyBuffer, which overrides any licenseKey already set.
            if (mConfig.licenseKeyBuffer != null) {
                mConfig.licenseKey = mConfig.licenseKeyBuffer;
            }

            // Only the first line starting with the prefix counts; for example "License Code :
            // ABC123" yields "ABC123". A read failure is printed and skipped, so initialization
            // continues with the key from the earlier step.
            if (mConfig.licenseKeyFile != null && mConfig.licenseKeyFile.length() > 0) {
                try {
                    InputStream is = context.getAssets().open(mConfig.licenseKeyFile);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.startsWith("License Code : ")) {
                            line = line.replace("License Code : ", "");
                            mConfig.licenseKey = line;
                            break;
                        }
                    }
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // These fields are forced on every initView, overriding the caller's values: RGBA
            // buffers, saved images, a fresh random id per initialization, and backwardCompat off,
            // which lets onSuccess reach the user callback.
            mConfig.backwardCompat = false;
            mConfig.imageBufferType = BufferType.RGBA;
            mConfig.saveImage = true;
            mConfig.id = UUID.randomUUID().toString();

            // Each threshold is read as a JSON string and parsed, so "30" becomes a detect timeout
            // of 30. Keys that are absent keep their current values.
            if (mConfig.jsonThresholdInfo != null) {
                try {
                    JSONObject jsonObject = new JSONObject(mConfig.jsonThresholdInfo);
                    if (jsonObject.has("GUIDELINE_TIME_OUT")) mConfig.detectTimeout = Integer.parseInt(jsonObject.getString("GUIDELINE_TIME_OUT"));
                    if (jsonObject.has("COMPLETE_TIME_OUT")) mConfig.recogTimeout = Integer.parseInt(jsonObject.getString("COMPLETE_TIME_OUT"));
                    if (jsonObject.has("LIGHT_REFLECTION")) mConfig.specularRatioThreshold = Float.parseFloat(jsonObject.getString("LIGHT_REFLECTION"));
                    if (jsonObject.has("GRAY_SCALE")) mConfig.colorScoreThreshold = Float.parseFloat(jsonObject.getString("GRAY_SCALE"));
                    if (jsonObject.has("FACE_PHOTO_CLARITY")) mConfig.faceScoreThreshold = Float.parseFloat(jsonObject.getString("FACE_PHOTO_CLARITY"));
                    if (jsonObject.has("FAKE_DETECTION")) mConfig.fakeDetectionThreshold = Float.parseFloat(jsonObject.getString("FAKE_DETECTION"));
                } catch (JSONException e) {
                    // A JSON error becomes ConfigParseFailException, and so a false return, only
                    // when a callback is registered. Without one, the error is dropped and fields
                    // parsed before it stay applied.
                    if (mVRecognizerCallback != null) {
                        mVRecognizerCallback.onError(e);
                        throw new ConfigParseFailException();
                    }
                }
            }

            // When thresholdPreset is false, these defaults overwrite any JSON values read above.
            // The ±Float.MAX_VALUE bounds make those score checks accept every value, which leaves
            // only the timeouts and fake detection at 0.3 in effect.
            if (!mConfig.thresholdPreset) {
                mConfig.detectTimeout = 30;
                mConfig.recogTimeout = 60;
                mConfig.specularRatioThreshold = Float.MAX_VALUE;
                mConfig.colorScoreThreshold = -Float.MAX_VALUE;
                mConfig.faceScoreThreshold = -Float.MAX_VALUE;
                mConfig.fakeDetectionThreshold = 0.3f;
                mConfig.illuminationScoreUpperThreshold = Float.MAX_VALUE;
                mConfig.illuminationScoreLowerThreshold = -Float.MAX_VALUE;
                mConfig.focusScoreThreshold = -Float.MAX_VALUE;
                mConfig.lightReflectionScoreThreshold = -Float.MAX_VALUE;
            }

            // The implementation is built from the same config instance, so later changes to
            // mConfig through this class are visible to it.
            mVRecognizerImpl = new vRecognizerImpl(context, config);
            // If the hardware is unsupported, UnavailableException is thrown, nothing is added to
            // the layout, and the method returns false after calling onError.
            if (mVRecognizerImpl.hardwareSupported(config)) {
                mVRecognizerImpl.setFacing(this.cameraFacingMode);
                // Must run before addView below, because it is what creates mSurfaceview on first
                // use.
                setViewOrientation(context, config.cameraPreviewWidth, config.cameraPreviewHeight, config.orientation);
                // On a repeat initView with the same orientation the Surfaceview is reused, so
                // this check stops it from being added to the layout twice.
                if (mSurfaceview.getParent() == null) {
                    this.addView(mSurfaceview);
                }

                if (!mConfig.disableDefaultRectView) {
                    // if user doesn't pass a rect view to this method, use default
                    mRectViewLayer = (rectView != null)? rectView : new RectViewLayer(context, null, config);
                    // The overlay fills the layout so its coordinates match the preview rectangle
                    // passed in setGuideFrame.
                    mRectViewLayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Prevents a second add when the same overlay is passed to a repeated
                    // initView.
                    if (mRectViewLayer.getParent() != this) {
                        this.addView(mRectViewLayer);
                    }
                }

                // Applies a centered landscape guide at full scale, but only if no vRecognizer in
                // the process has set one yet, because the flag is static.
                if (!isSetRectViewConfig) {
                    // set up a default guide layer
                    configGuideLayer(0.5F, 0.5F, 1.0F, 0);
                }
            } else {
                throw new UnavailableException();
            }

            // callback implement
            // back result from ocr engine Impl
            mVRecognizerImpl.vRecognizerImpleCallback(new vRecognizerImplCallback() {
                // Forwards a captured full frame with its guideline rectangles only when both the
                // bitmap and a user callback are present.
                @Override
                public void getLastFullFrameImage(Bitmap bmp, List<com.dalvebex.idcr.data.Rect> listOfGuideline) {
                    if (bmp != null && mVRecognizerCallback != null) {
                        mVRecognizerCallback.getLastFullFrameImage(bmp, listOfGuideline);
                    }
                }

                @Override
                public void changeGuideInfo(boolean isGuide, boolean isLockedGuide) {
                    // Uses the rectView argument, not mRectViewLayer, so the default overlay
                    // created when null is passed receives no guide state from this path.
                    if (rectView != null) {
                        rectView.setRecognizerResult(isGuide, isLockedGuide);
                    }
                }

                @Override
                public void onCameraStarted() {
                    if (mVRecognizerCallback != null) {
                        mVRecognizerCallback.onCameraStarted();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (mVRecognizerCallback != null) {
                        mVRecognizerCallback.onError(e);
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    // failures are not forwarded to the callback
                }

                @Override
                public void onMessage(RecognizerCode.MessageCode guideMsg) {
                    // Messages are dropped entirely when no user callback is registered, including
                    // the passport conversion below.
                    if (mVRecognizerCallback != null) {

                        // if the engine type is passport and passport messages are enabled, convert the IDMSG00X code to the PPMSG00X code before it is sent.
                        if (mConfig.usePPMsg && mConfig.scannerType == ScannerType.PASSPORT) {
                            // Only IDMSG001 to IDMSG012 have passport equivalents; any other code
                            // is passed on unchanged.
                            switch (guideMsg) {
                                case IDMSG001:
                                    guideMsg = RecognizerCode.MessageCode.PPMSG001;
                                    break;
                                case IDMSG002:
                                    guideMsg = RecognizerCode.MessageCode.PPMSG002;
                                    break;
                                case IDMSG003:
                                    guideMsg = RecognizerCode.MessageCode.PPMSG003;
                                    break;
                                case IDMSG004:
                                    guideMsg = RecognizerCode.MessageCode.PPMSG004;
                                    break;
                                case IDMSG005:
                                    guideMsg = RecognizerCode.MessageCode.PPMSG005;
                                    break;
                                case IDMSG006:
                                    guideMsg = RecognizerCode.MessageCode.PPMSG006;
                                    break;
                                case IDMSG007:
                                    guideMsg = RecognizerCode.MessageCode.PPMSG007;
                                    break;
                                case IDMSG008:
                                    guideMsg = RecognizerCode.MessageCode.PPMSG008;
                                    break;
                                case IDMSG009:
                                    guideMsg = RecognizerCode.MessageCode.PPMSG009;
                                    break;
                                case IDMSG010:
                                    guideMsg = RecognizerCode.MessageCode.PPMSG010;
                                    break;
                                case IDMSG011:
                                    guideMsg = RecognizerCode.MessageCode.PPMSG011;
                                    break;
                                case IDMSG012:
                                    guideMsg = RecognizerCode.MessageCode.PPMSG012;
                                    break;
                            }
                        }

                        mVRecognizerCallback.onMessage(guideMsg);
                    }
                }

                @Override
                public Object onRequestPhotoFeature(Bitmap bmp) {
                    // Null is returned to the engine when no callback can supply a photo feature.
                    if (mVRecognizerCallback != null) {
                        return mVRecognizerCallback.onRequestPhotoFeature(bmp);
                    }
                    return null;
                }

                @Override
                public void onSuccess(vRecognizerResult result) {
                    // Results are forwarded only while backwardCompat is false, which initView
                    // sets above.
                    if (mVRecognizerCallback != null && !mConfig.backwardCompat) {
                        mVRecognizerCallback.onSuccess(result);
                    }
                }

                @Override
                public void onTimeout() {
                    if (mVRecognizerCallback != null) {
                        mVRecognizerCallback.onTimeout();
                    }
                }

                @Override
                public void onUpdateGuideline(Rect guide) {
                    // The overlay receives the new guide together with the guide orientation as an
                    // int; this runs before the user callback, so the overlay is already updated
                    // when the user is told.
                    if (!mConfig.disableDefaultRectView) {
                        mRectViewLayer.setGuideInfo(guide, mConfig.internalGuideConfig.getGuideRectOrientation().getInt());
                    }
                    if (mVRecognizerCallback != null) {
                        mVRecognizerCallback.onUpdateGuideline(guide);
                    }
                }

                @Override
                public void setOverlayViewGuide() {
                    // The overlay redraw runs only when a user callback is registered; without
                    // one, this request is ignored.
                    if (mVRecognizerCallback != null) {
                        setGuideFrame(mSurfaceview.getSurfaceView());
                    }
                }
            });
            // Reached only after the callback is installed. Any of the four caught exceptions
            // skips it, leaving the callback unset and returning false.
            return true;
        } catch (IOException | ConfigParseFailException | NotInitializedException | UnavailableException e) {
            // Errors reach the user only if setRecognizerCallback was called before initView;
            // otherwise the failure shows only as the false return.
            if (this.mVRecognizerCallback != null) {
                this.mVRecognizerCallback.onError(e);
            }
        }
        return false;
    }

    /**
     * for checking front camera is supported or not.
     *
     * @return
     */
    public boolean isAvailableFrontCamera() {
        // Queried from the implementation on each call, not cached.
        boolean faceingFacing = this.mVRecognizerImpl.isAvailableFrontCamera();
        return faceingFacing;
    }

    /**
     * layout change listener
     *
     * @param changed
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The real on-screen preview size is known only after layout, so it is copied into mConfig
        // here before the guide is recomputed against it.
        mConfig.displayPreviewWidth = this.mSurfaceview.getSurfaceView().getWidth();
        mConfig.displayPreviewHeight = this.mSurfaceview.getSurfaceView().getHeight();

        // Runs on every layout pass, changed or not, so the guide and overlay track the current
        // surface bounds. mConfig and mVRecognizerImpl must exist, so initView has to precede the
        // first layout.
        mVRecognizerImpl.changeGuideRect();
        setGuideFrame(mSurfaceview.getSurfaceView());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This records the whole layout's size, separate from the preview size stored in onLayout.
        mConfig.displayViewWidth = w;
        mConfig.displayViewHeight = h;
    }

    public boolean pause() {
        // Always returns true; the outcome of pauseScanning is not checked.
        this.mVRecognizerImpl.pauseScanning();
        return true;
    }


    /**
     *
     * @return pauseScan success(true) or not(false)
     */
    public boolean pauseScan() {
        // The recognizer is stopped before the camera is paused, and the result is always true
        // because both calls return true.
        this.stopRecognizer();
        return this.pause();
    }

    public boolean restartScan() {
        // Restarts on the current surface holder and returns the implementation's result.
        return this.mVRecognizerImpl.restartScan(this.mSurfaceview.getSurfaceHolder());
    }

    public boolean resume() throws RuntimeException, NotInitializedException, UnavailableException {
        // The surface gets the configured orientation before scanning resumes, so the preview uses
        // it from the first frame.
        this.mSurfaceview.setOrientationInfo(this.mConfig.orientation);
        boolean isAvailableFrontCamera = this.mVRecognizerImpl.isAvailableFrontCamera();
        // Keeps the current facing only if a front camera exists; otherwise the back camera is
        // forced so resuming cannot target a missing camera.
        this.mVRecognizerImpl.setFacing(isAvailableFrontCamera? this.mVRecognizerImpl.getCurrentFacing() : RecognizerCode.CameraFacingEnum.CAMERA_FACING_BACK);
        boolean success = this.mVRecognizerImpl.resumeScanning(this.mSurfaceview.getSurfaceHolder());

        // In capture mode the guide is reset to a centered, full-scale, landscape card or A4 guide
        // after each successful resume, replacing any guide set earlier.
        if (success && this.mConfig.scannerType == ScannerType.CAPTURE && this.mConfig.captureType == EdgeType.CARD) {
            this.changeGuideRectCard(0.5f, 0.5f, 1.0f, 0);
        }

        if (success && this.mConfig.scannerType == ScannerType.CAPTURE && this.mConfig.captureType == EdgeType.A4) {
            this.changeGuideRectPaper(0.5f, 0.5f, 1.0f, 0);
        }
        return success;
    }

    /**
     * @param facing camera facing to use
     */
    public void setFacing(RecognizerCode.CameraFacingEnum facing) {
        this.mVRecognizerImpl.setFacing(facing);
    }

    /**
     *
     * Turn flash on and off
     */
    public void setFlashState(boolean on) {
        mVRecognizerImpl.setFlashState(on);
    }

    /**
     * set full screen
     *
     * @param fullscreen
     */
    public void setFullScreen(boolean fullscreen) {
        configFullScreen(fullscreen);
    }

    /**
     * result from ocr engine
     *
     * @param vRecognizerCallback
     */
    public void setRecognizerCallback(vRecognizerCallback vRecognizerCallback) {
        mVRecognizerCallback = vRecognizerCallback;
    }

    /**
     * set surfaceview
     *
     * @param context
     * @param previewWidth
     * @param previewHeight
     * @param orientation
     */
    public void setViewOrientation(Context context, int previewWidth, int previewHeight, int orientation) {
        // A new Surfaceview is built only when the orientation changes, so calls with the same
        // orientation keep the old preview size. The new view is not added here; initView adds it
        // if it has no parent.
        if (orientation != mCurrentOrientation) {
            mCurrentOrientation = orientation;
            mSurfaceview = new Surfaceview(context, null, previewWidth, previewHeight, orientation);
            mSurfaceview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,  FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP));
        }
    }

    public boolean startRecognizer() {
        mVRecognizerImpl.startRecognizer();
        return true;
    }


    /**
     * Start the scanner running.
     * @return
     */
    public boolean startScan() {
        // If resume fails or throws, the result is false, but startRecognizer below still runs.
        boolean isPassedRestart = true;
        try {
            isPassedRestart = this.resume();
        } catch (NotInitializedException | UnavailableException | RuntimeException e) {
            Log.e(TAG, "startScan: ", e);
            isPassedRestart = false;
        }
        // ocr engine start
        startRecognizer();
        // The return value reflects only the resume step, because startRecognizer always returns
        // true.
        return isPassedRestart;
    }


    /**
     * Always returns true, whatever the implementation does.
     */
    public boolean stopRecognizer() {
        mVRecognizerImpl.stopRecognizer();
        return true;
    }

    /**
     * Swap between back-facing and front-facing cameras.
     *
     * @return
     */
    public boolean swapCamera() {
        // The swap uses the current surface holder; the return value is the implementation's
        // result.
        return mVRecognizerImpl.swapCamera(mSurfaceview.getSurfaceHolder());
    }

    /**
     * @param mode capture edge type (card or paper)
     * @param isAutoCapture whether capture is automatic
     */
    public int switchCaptureMode(EdgeType mode, boolean isAutoCapture) {
        // Passes the edge type and capture setting to the implementation and returns its status
        // code.
        return mVRecognizerImpl.switchCaptureMode(mode, isAutoCapture);
    }
}
