package com.dalvebex.idcr;

import com.dalvebex.idcr.data.ExtraOptions;
import com.dalvebex.idcr.data.FrameConfig;
import com.dalvebex.idcr.data.Image;
import com.dalvebex.idcr.data.Rect;
import com.dalvebex.idcr.data.ScanConfig;
import com.dalvebex.idcr.exception.AlreadyInUseException;
import com.dalvebex.idcr.exception.NotInitializedException;
import com.dalvebex.idcr.exception.UnavailableException;
import com.dalvebex.idcr.result.IDCRScanResult;
import com.dalvebex.idcr.result.LoadResult;
import com.dalvebex.idcr.types.BufferType;
import com.dalvebex.idcr.types.ModelType;
import com.dalvebex.idcr.types.ResultImageType;
import com.dalvebex.idcr.types.ScannerType;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * IDCR 엔진 관련 동작을 위한 IDCRScanner입니다.
 */
public class IDCRScanner extends Scanner {
    /**
     * The read lock only guards the running check. The write lock is held for the whole scan, so
     * scans on one IDCRScanner run one at a time, even for different ids.
     */
    private final ReadWriteLock rwLock = new ReentrantReadWriteLock();
    private final Lock rLock = rwLock.readLock();
    private final Lock wLock = rwLock.writeLock();
    /**
     * Manual capture and auto-capture changes use this separate lock, so they can be issued while
     * a scan holds the write lock.
     */
    private final ReentrantLock captureLock = new ReentrantLock();

    /**
     * 초기화 Scanner
     *
     * @param modelPath
     */
    public IDCRScanner(String modelPath) {
        super(modelPath);
    }

    public IDCRScanner(HashMap<ModelType, byte[]> modelBuffers, Config config) {
        super(modelBuffers, config);
    }

    public IDCRScanner(String[] modelPaths, Config config) {
        super(modelPaths, config);
    }

    /**
     * 컬러 이미지의 r과 b 채널의 버퍼 순서를 반전시키는 메소드
     *
     * @param imageBuf   버퍼(데이터)
     * @param width      이미지의 너비
     * @param height     이미지의 높이
     * @param bufferType the type of buffer defined in {@link BufferType}
     * @return 버퍼
     * @throws UnavailableException UnavailableException
     */
    public static byte[] reverseImageChannelOrder(byte[] imageBuf, int width, int height, BufferType bufferType) throws UnavailableException {
        // Static and handle-free, so it needs no loaded scanner.
        return Engine.reverseImageChannelOrder(imageBuf, width, height, bufferType);
    }

    /**
     * 크롭 이미지 기준 멀티 마스킹(Mask) 했을때 마스킹 ROI 좌표를 반환하는 메소드
     *
     * @param id          스캐너 고유아이디
     * @param extraOption extra option
     * @return ROI정보
     * @throws UnavailableException   UnavailableException
     * @throws NotInitializedException NotInitializedException
     */
    public List<Rect> getCropMaskROIs(String id, ExtraOptions extraOption) throws NotInitializedException, UnavailableException {
        return Engine.getCropMaskROIs(getScanner(id).getHandle(), extraOption);
    }

    /**
     * 원본 프레임 기준 ROI 마스킹(Mask)한 이미지를 만들때의 마스킹 ROI 반환하는 메소드
     *
     * @param id          스캐너 고유아이디
     * @param extraOption extra option
     * @return ROI정보
     * @throws UnavailableException   UnavailableException
     * @throws NotInitializedException NotInitializedException
     */
    public List<Rect> getFullMaskROIs(String id, ExtraOptions extraOption) throws NotInitializedException, UnavailableException {
        return Engine.getFullMaskROIs(getScanner(id).getHandle(), extraOption);
    }

    /**
     * 검출된 신분증의 각종 이미지 (이미지의 종류는 {@link #scanBuffer(String, ScanConfig)} 참조)를 읽어오는 메소드.
     *
     * @param id          스캐너 고유아이디
     * @param imageType   이미지 종류 {@link ResultImageType}
     * @param bufferType  이미지를 가져올 형식 {@link BufferType}
     * @param quality     이미지 품질 (JPG 인 경우)
     * @param extraOption extraOption
     * @return 이미지
     * @throws UnavailableException   UnavailableException
     * @throws NotInitializedException NotInitializedException
     */
    public Image getResultImage(String id, ResultImageType imageType, BufferType bufferType, int quality, ExtraOptions extraOption) throws UnavailableException, NotInitializedException {
        // The id is looked up before the buffer type is checked.
        long handle = getScanner(id).getHandle();

        // NV21 and NV12 are rejected with an unchecked InvalidParameterException, which is not in
        // the throws list.
        if (bufferType == BufferType.NV21 || bufferType == BufferType.NV12) {
            throw new InvalidParameterException("Not supported type");
        }

        return Engine.getIDCRResultImage(handle, imageType, bufferType, quality, extraOption);
    }

    /**
     * 수동 촬영 요청
     *
     * @param id 스캐너 고유아이디
     * @return 성공여부
     * @throws UnavailableException
     */
    public boolean requestManualCapture(String id) throws UnavailableException, NotInitializedException {
        LoadResult scanner = getScanner(id);

        // Only CAPTURE scanners accept this. Other types return false without touching the engine
        // or the lock.
        if (scanner.getScannerType() != ScannerType.CAPTURE) {
            return false;
        }

        captureLock.lock();
        try {
            Engine.requestManualCapture(scanner.getHandle());
        } finally {
            captureLock.unlock();
        }
        return true;
    }

    @Override
    public IDCRScanResult scanBuffer(String id, ScanConfig config) throws UnavailableException, NotInitializedException, AlreadyInUseException {
        IDCRScanResult result = null;

        LoadResult scanner = getScanner(id);
        // A scanner already marked running makes the call fail with AlreadyInUseException instead
        // of waiting.
        rLock.lock();
        try {
            if (scanner.isRunning()) {
                throw new AlreadyInUseException("The id is already in use: " + id);
            }
        } finally {
            rLock.unlock();
        }

        wLock.lock();
        try {
            long start = 0;
            scanner.setRunningState(true);
            // Handle and scanner type are written into the caller's config, because the engine
            // calls read them from there. The config passed in is changed by this call.
            config.handle = scanner.getHandle();
            config.scannerType = scanner.getScannerType();
            // This is the first, detection pass. A null result skips every image step and goes
            // straight to reset and release.
            result = Engine.detectRoiFrame(config);

            if (result != null) {
                // The full image is attached even when no card was found.
                result.setFullImage(getResultImage(id, ResultImageType.FULL, this.config.imageBufferType, config.outputImageQuality, null));

                // The second pass runs only when a card was detected or a guide-rect image is
                // wanted. Otherwise the detection result is returned.
                if (result.isCardDetected() || result.useGuideRectImage()) {
                    // keep the decode time of the detection pass
                    start = result.getDecodeTime();

                    // This replaces the detection result. If it returns null, the method returns
                    // null.
                    result = Engine.scanIDCRFrame(config);

                    if (result != null) {
                        result.setFullImage(getResultImage(id, ResultImageType.FULL, this.config.imageBufferType, config.outputImageQuality, null));
                        // The reported decode time is the sum of the detection pass and this pass.
                        result.setDecodeTime(start + result.getDecodeTime());

                        // this.config is the scanner-wide setting, not the per-call config
                        // parameter.
                        if (this.config.saveImage) {
                            result.setCropImage(getResultImage(id, ResultImageType.CROP, this.config.imageBufferType, config.outputImageQuality, null));
                            result.setCropMaskedImage(getResultImage(id, ResultImageType.CROP_MASK, this.config.imageBufferType, config.outputImageQuality, config.getMaskOptions()));

                            // result mask roi
                            List<Rect> rs = getCropMaskROIs(id, config.getMaskOptions());
                            if (rs != null) {
                                // Each ROI gets its own one-element list. For example, three ROIs
                                // give keys mask_0, mask_1 and mask_2.
                                Map<String, List<Rect>> m = new HashMap<>();
                                for (int i = 0; i < rs.size(); i++) {
                                    List<Rect> r = new ArrayList<>();
                                    r.add(rs.get(i));
                                    m.put("mask_" + i, r);
                                }
                                result.setMaskMap(m);
                            }

                            result.setFaceImage(getResultImage(id, ResultImageType.FACE, this.config.imageBufferType, config.outputImageQuality, null));
                            result.setFace400Image(getResultImage(id, ResultImageType.FACE_400, this.config.imageBufferType, config.outputImageQuality, null));
                            result.setFullMaskedImage(getResultImage(id, ResultImageType.FULL_MASK, this.config.imageBufferType, config.outputImageQuality, config.getMaskOptions()));

                            List<Rect> fullMaskROIs = getFullMaskROIs(id, config.getMaskOptions());
                            if (fullMaskROIs != null) {
                                result.setFullFrameMasks(fullMaskROIs);
                            }

                            //extra images
                            if (config.extraOptionsList != null && config.extraOptionsList.size() > 0) {
                                for (int i = 0; i < config.extraOptionsList.size(); i++) {
                                    ExtraOptions extraOptions = config.extraOptionsList.get(i);
                                    Image extraImage = getResultImage(id, ResultImageType.EXTRA, this.config.imageBufferType, config.outputImageQuality, extraOptions);
                                    // Extra images the engine returns as null are left out, and
                                    // the others are keyed by their option name.
                                    if (extraImage != null) {
                                        result.putExtraImage(extraOptions.name, extraImage);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Non-continuous scans reset engine state after each call. Continuous scans keep it
            // for the next frame.
            if (!config.continuous) {
                Engine.resetEngine(config.handle, config.scannerType);
            }
            
            // The scanner is released while the write lock is still held, before the running flag
            // is cleared.
            if (config.releaseIfDone) {
            	releaseScanner(id);
            }
        } finally {
            // This runs even when a step throws, so a failed scan does not leave the id marked
            // running or the lock held.
            scanner.setRunningState(false);
            wLock.unlock();
        }

        return result;
    }

    @Override
    public IDCRScanResult scanFile(String id, String fileName, ScanConfig config) throws UnavailableException, NotInitializedException, AlreadyInUseException, IOException {
        // These overwrite the caller's config. The whole file is passed as a JPG buffer, with
        // width and height 0.
        config.imageBuffer = EngineUtil.readFileBinary(fileName);
        config.width = 0;
        config.height = 0;
        config.bufferType = BufferType.JPG;

        return scanBuffer(id, config);
    }

    /**
     * 연속 스캔을 끄고 이미지 1개를 입력하면 1개의 스캔결과만 얻는 메소드
     *
     * @param id     스캐너 고유아이디
     * @param config Config instance for scan configuration.
     * @return 스캔 결과
     * @throws UnavailableException   UnavailableException
     * @throws NotInitializedException NotInitializedException
     * @throws AlreadyInUseException  AlreadyInUseException
     */
    public IDCRScanResult scanSingleFrame(String id, ScanConfig config) throws UnavailableException, NotInitializedException, AlreadyInUseException {
        // This overwrites the caller's flag, so the engine is always reset after this scan.
        config.continuous = false;
        return scanBuffer(id, config);
    }

    /**
     * 이미지 파일 1개로 1개의 스캔결과만 얻는 메소드
     *
     * @param id       스캐너 고유아이디
     * @param fileName 파일이름
     * @param config   Config instance for scan configuration.
     * @return 스캔 결과
     * @throws UnavailableException   UnavailableException
     * @throws IOException            IOException
     * @throws NotInitializedException NotInitializedException
     * @throws AlreadyInUseException  AlreadyInUseException
     */
    public IDCRScanResult scanSingleFrame(String id, String fileName, ScanConfig config) throws UnavailableException, NotInitializedException, AlreadyInUseException, IOException {
        // Filling the config and scanning happen under this object's monitor. scanBuffer called
        // directly does not take it.
        synchronized (this) {
            // This fills the buffer fields of the caller's config from the file, as scanFile does.
            config.set(EngineUtil.readFileBinary(fileName), 0, 0, BufferType.JPG, false, false);

            return scanSingleFrame(id, config);
        }
    }

    /**
     * 촬영 기기의 자동 / 수동 촬영 설정 변경
     *
     * @param id   스캐너 고유아이디
     * @param auto 자동촬영 지원
     * @return 성공여부
     * @throws UnavailableException
     * @throws NotInitializedException NotInitializedException
     */
    public boolean setAutoCaptureMode(String id, boolean auto) throws UnavailableException, NotInitializedException {
        LoadResult scanner = getScanner(id);

        if (scanner.getScannerType() != ScannerType.CAPTURE) {
            return false;
        }

        captureLock.lock();
        try {
            Engine.setAutoCaptureMode(scanner.getHandle(), auto);
        } finally {
            if (captureLock.isHeldByCurrentThread()) {
                captureLock.unlock();
            }
        }
        return true;
    }

    /**
     * 스캔 이미지 가이드라인 프레임을 설정하는 메소드
     *
     * @param id                스캐너 고유아이디
     * @param frameConfig       프레임 가이드 정보
     * @throws UnavailableException UnavailableException
     */
    public void setFrameConfig(String id, FrameConfig frameConfig) throws UnavailableException, NotInitializedException {
        Engine.setFrameConfig(getScanner(id).getHandle(), frameConfig);
    }

    public boolean writeResultImage(String id, ResultImageType imageType, String fileName) throws UnavailableException, IOException, NotInitializedException {
        return Engine.writeResultImage(getScanner(id).getHandle(), imageType, fileName);
    }
}
