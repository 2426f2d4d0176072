package com.dalvebex.idcr;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;

import com.dalvebex.idcr.data.Rect;
import com.dalvebex.idcr.extramasking.DriverLicenseExtraMaskingOption;
import com.dalvebex.idcr.extramasking.ForeignerIDFrontExtraMaskingOption;
import com.dalvebex.idcr.extramasking.KoreaIDExtraMaskingOption;
import com.dalvebex.idcr.extramasking.PassportExtraMaskingOption;
import com.dalvebex.idcr.extramasking.VeteranIDExtraMaskingOption;
import com.dalvebex.idcr.extramasking.WelfareIDAExtraMaskingOption;
import com.dalvebex.idcr.extramasking.WelfareIDBExtraMaskingOption;
import com.dalvebex.idcr.types.EdgeType;
import com.dalvebex.idcr.types.ModelType;
import com.dalvebex.idcr.types.ScannerType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Settings of the camera scan view (vRecognizer): scanner, camera, guide, timeouts, frame quality
 * thresholds and masking. vRecognizer.initView fills in the model buffers and the licence.
 */
public class AndroidConfig extends Scanner.Config {
    /**
     * Guide size in camera-buffer pixels of a 1280x720 preview: an ID-1 card, and a passport page.
     */
    public static final int DEFAULT_GUIDE_WIDTH = 972;
    public static final int DEFAULT_GUIDE_HEIGHT_EXCLUDE_PASSPORT = 612;
    public static final int DEFAULT_GUIDE_HEIGHT_PASSPORT = 684;
    /**
     * Models are read from assets/idcr/&lt;scanner type in lower case&gt;/.
     */
    public static final String MODEL_ASSET_DIR = "idcr";

    public HashMap<ModelType, byte[]> assetMap = new HashMap<>();

    /**
     * -1 keeps scannerType; 0..11 choose it (see vRecognizer.initView).
     */
    public int scannerEngineType = -1;
    public EdgeType captureType = EdgeType.CARD;
    public String id;
    public String licenseKeyBuffer;
    /**
     * Asset file holding a line "License Code : &lt;key&gt;".
     */
    public String licenseKeyFile;
    public String jsonThresholdInfo;
    public Context verification;

    /**
     * 0..3: the app's rotation against the camera; 1 is portrait.
     */
    public int orientation = 1;
    public int cameraIdx = 0;
    public int cameraPreviewWidth = 1280;
    public int cameraPreviewHeight = 720;
    public int cameraPictureWidth = 1920;
    public int cameraPictureHeight = 1080;
    public int displayPreviewWidth;
    public int displayPreviewHeight;
    public int displayViewWidth;
    public int displayViewHeight;

    /**
     * Seconds.
     */
    public int detectTimeout = 30;
    public int recogTimeout = 60;
    public int idVerificationCnt = 0;
    public int maxAccumulationCnt = 0;
    public int saveValidCroppedFrameCnt = 0;
    public int cropWidth = 0;
    public int cropHeight = 0;
    public int guideColor = Color.WHITE;
    public int guideBackgroundColorDefault = 0x99000000;
    public int guideBackgroundColorDetect = 0x99007F3F;

    public float angleLimit = 180.0f;
    public float extendRatio = 0.1f;
    public float guide_rect_distance_limit = 1.0f;
    public float guideRectCornerDistanceLimitRatio = -1.0f;
    public float guideRectIOULimitRatio = -1.0f;
    public float specularRatioThreshold = Float.MAX_VALUE;
    public float colorScoreThreshold = -Float.MAX_VALUE;
    public float faceScoreThreshold = -Float.MAX_VALUE;
    public float fakeDetectionThreshold = 0.3f;
    public float illuminationScoreUpperThreshold = Float.MAX_VALUE;
    public float illuminationScoreLowerThreshold = -Float.MAX_VALUE;
    public float focusScoreThreshold = -Float.MAX_VALUE;
    public float lightReflectionScoreThreshold = -Float.MAX_VALUE;

    public boolean backwardCompat = false;
    public boolean bypassThresholdInfo = false;
    public boolean checkPhotoFeature = false;
    public boolean disableDefaultRectView = false;
    public boolean disableTimeoutImage = false;
    public boolean timeoutDisabled = false;
    public boolean isCaptureAutoMode = true;
    public boolean isCustomGuideRect = false;
    public boolean maskIssuedDate = true;
    public boolean reqCropMarginImage = false;
    public boolean reqFullMaskImage = false;
    public boolean applyMask = false;
    /**
     * Without a preset, initView replaces the thresholds with its defaults.
     */
    public boolean thresholdPreset = false;
    public boolean usePPMsg = false;

    public Rect guideRect = new Rect(0.0f, 0.0f, 1.0f, 1.0f);
    public InternalGuideConfig internalGuideConfig = new InternalGuideConfig();

    public List<KoreaIDExtraMaskingOption> koreaIDExtraMaskingOptions = new ArrayList<>();
    public List<DriverLicenseExtraMaskingOption> driverLicenseExtraMaskingOptions = new ArrayList<>();
    public List<ForeignerIDFrontExtraMaskingOption> foreignerIDFrontExtraMaskingOptions = new ArrayList<>();
    public List<PassportExtraMaskingOption> passportExtraMaskingOptions = new ArrayList<>();
    public List<VeteranIDExtraMaskingOption> veteranIDExtraMaskingOptions = new ArrayList<>();
    public List<WelfareIDAExtraMaskingOption> welfareIDAExtraMaskingOptions = new ArrayList<>();
    public List<WelfareIDBExtraMaskingOption> welfareIDBExtraMaskingOptions = new ArrayList<>();

    /**
     * Reads the models of the scanner type into assetMap. A file counts when its extension is an
     * allowed one and its name is a ModelType's; other files are skipped. A type without models
     * leaves assetMap as it is, and the engine then refuses to load.
     */
    public void loadAssets(ScannerType type, AssetManager assets) throws IOException {
        String dir = MODEL_ASSET_DIR + "/" + type.name().toLowerCase(Locale.ROOT);
        String[] files = assets.list(dir);
        if (files == null) {
            return;
        }
        for (String file : files) {
            int dot = file.lastIndexOf('.');
            if (dot < 0 || !isAllowedExtension(file.substring(dot + 1))) {
                continue;
            }
            ModelType modelType;
            try {
                modelType = ModelType.valueOf(file.substring(0, dot).toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                continue;
            }
            try (InputStream in = assets.open(dir + "/" + file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    out.write(chunk, 0, n);
                }
                assetMap.put(modelType, out.toByteArray());
            }
        }
    }

    private static boolean isAllowedExtension(String extension) {
        for (String allowed : Scanner.DEFAULT_ALLOWED_EXTENSIONS) {
            if (allowed.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }
}
