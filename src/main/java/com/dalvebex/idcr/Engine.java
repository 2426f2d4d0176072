package com.dalvebex.idcr;

import com.dalvebex.idcr.data.EngineConfig;
import com.dalvebex.idcr.data.ExtraOptions;
import com.dalvebex.idcr.data.FrameConfig;
import com.dalvebex.idcr.data.Image;
import com.dalvebex.idcr.data.Point;
import com.dalvebex.idcr.data.Rect;
import com.dalvebex.idcr.data.ScanConfig;
import com.dalvebex.idcr.exception.NotInitializedException;
import com.dalvebex.idcr.exception.UnavailableException;
import com.dalvebex.idcr.result.IDCRScanResult;
import com.dalvebex.idcr.result.LoadResult;
import com.dalvebex.idcr.types.BufferType;
import com.dalvebex.idcr.types.ModelType;
import com.dalvebex.idcr.types.ResultImageType;
import com.dalvebex.idcr.types.ScannerType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * IDCRScanner Native Binding
 * */

public class Engine {
	/**
	 * Loaded before the engine library so it is already in the process when that library loads. A
	 * failure here is ignored, and the engine library load below is still attempted.
	 */
	private static final String ONNXRUNTIME_LIB_NAME = "onnxruntime";
	
	/**
	 * System property that can override the engine library name; LIB_NAME is used when it is
	 * unset.
	 */
	private static final String PROP_LIB_NAME = "robi.ocr.lib";
	private static final String LIB_NAME = "idcr_scanner";

	/**
	 * Checked by every wrapper except warpBitmap and warpBitmapA4. When false, most wrappers throw
	 * UnavailableException, while releaseEngine and resetEngine do nothing.
	 */
	private static boolean isLibLoaded = false;
	/**
	 * Version cache. An empty or null value means it has not been fetched yet.
	 */
	private static String engineVersion = "";

	static {
		try { // 로드 실패 시 무시
			System.loadLibrary(ONNXRUNTIME_LIB_NAME);
		} catch (UnsatisfiedLinkError | Exception e) {
		}

		// The flag is set only after loadLibrary returns. It must be set before getEngineVersion,
		// which throws while the flag is false. If the version call fails, that error is swallowed
		// and the flag stays true.
		try { // 로드 성공 시에만 isLibLoaded 설정
			System.loadLibrary(System.getProperty(PROP_LIB_NAME, LIB_NAME));
			isLibLoaded = true;
			getEngineVersion();
		} catch (UnsatisfiedLinkError | Exception e) {
		}
	}
	
	
	/**
	 * Throws UnavailableException rather than UnsatisfiedLinkError when the library is absent.
	 */
	protected static IDCRScanResult scanIDCRFrame(ScanConfig config) throws UnavailableException {
		if(!isLibLoaded) throw new UnavailableException("Failed to scan single frame: Native library was not loaded properly");
		return nativeScanIdcrBuffer(config);
	}
	
	/**
	 * config must be non-null because it is read before anything else. A BARCODE scanner may load
	 * with no asset files; every other type needs at least one.
	 */
	protected static LoadResult loadModels(String[] assetFiles, EngineConfig config) throws UnavailableException, NotInitializedException {
		if(!isLibLoaded) throw new UnavailableException("Failed to load models: Native library was not loaded properly");
		if (config.getScannerType() != ScannerType.BARCODE && (assetFiles == null || assetFiles.length == 0) ) throw new NotInitializedException("Empty asset files");
		return nativeLoadModels(assetFiles, config);
	}
	
	/**
	 * Same rule as the String[] overload: an empty map is allowed only for BARCODE.
	 */
	protected static LoadResult loadModels(HashMap<ModelType, byte[]> assetFiles, EngineConfig config) throws UnavailableException, NotInitializedException {
		if(!isLibLoaded) throw new UnavailableException("Failed to load models: Native library was not loaded properly");
		if (config.getScannerType() != ScannerType.BARCODE && (assetFiles == null || assetFiles.size() == 0) ) throw new NotInitializedException("Empty assets");
		return nativeLoadModelsBuffer(assetFiles, config);
	}
	
	protected static void requestManualCapture(long handle) throws UnavailableException {
		if(!isLibLoaded) throw new UnavailableException("Failed to get engine information: Native library was not loaded properly");
		nativeRequestManualCapture(handle);
	}

	protected static void setAutoCaptureMode(long handle, boolean enable) throws UnavailableException {
		if(!isLibLoaded) throw new UnavailableException("Failed to get engine information: Native library was not loaded properly");
		nativeSetAutoCaptureMode(handle, enable);
	}

	/**
	 * Resets the engine before destroying it. Returns false without touching the handle if the
	 * library never loaded.
	 */
	protected static boolean releaseEngine(long handle, ScannerType type) {
		if(isLibLoaded) {
			nativeReset(handle, type.value());
			return nativeDestroy(handle);
		} else {
			return false;
		}
	}
	
	/**
	 * Does nothing, and does not throw, when the library is absent.
	 */
	protected static void resetEngine(long handle, ScannerType type) {
		if(isLibLoaded) {
			nativeReset(handle, type.value());
		}
	}
	
	
	/**
	 * No isLibLoaded check here. Without the library, the native call throws UnsatisfiedLinkError
	 * instead of UnavailableException.
	 */
	public static Object warpBitmap(Object img, ArrayList<Point> points) {
		return nativeWarpBitmap(img, points);
	}

	public static Object warpBitmapA4(Object img, ArrayList<Point> points) {
		return nativeWarpBitmapA4(img, points);
	}

	protected static IDCRScanResult detectRoiFrame(ScanConfig config) throws UnavailableException {
		if(!isLibLoaded) throw new UnavailableException("Failed to scan single frame: Native library was not loaded properly");
		return nativeDetectRoiBuffer(config);
	}
	
	protected static String getEngineInfo(long handle) throws UnavailableException {
		if(!isLibLoaded) throw new UnavailableException("Failed to get engine information: Native library was not loaded properly");
		return nativeGetEngineInfo(handle);
	}

	protected static void setFrameConfig(long handle, FrameConfig config) throws UnavailableException {
		if(!isLibLoaded) throw new UnavailableException("Failed to set frame config: Native library was not loaded properly");
		nativeSetFrameConfig(handle, config);
	}
	

	protected static String getEngineLicense(long handle) throws UnavailableException {
		if(!isLibLoaded) throw new UnavailableException("Failed to get engine information: Native library was not loaded properly");
		return nativeGetEngineLicense(handle);
	}
	
	/**
	 * 주어진 이미지 버퍼를 Image 객체로 쉽게 변환하기 위한 메서드
	 * @param buffer 이미지 버퍼
	 * @param width 가로 사이즈
	 * @param height 세로 사이즈
	 * @param type ScannerBufferType (RGB, RGBA, BGR, BGRA)
	 * @return 변환된 Image 객체
	 * @throws UnavailableException
	 */
	protected static Image readImageBuffer(byte[] buffer, int width, int height, BufferType type) throws UnavailableException {
		if(!isLibLoaded) throw new UnavailableException("Failed to read image buffer: Native library was not loaded properly");
		return nativeReadImageBuffer(buffer, width, height, type.value());
	}
	
	/**
	 * 버퍼 이미지의 채널 순서 반전
	 * @param buffer 이미지 버퍼
	 * @param width 가로 사이즈
	 * @param height 세로 사이즈
	 * @param type ScannerBufferType (RGB, RGBA, BGR, BGRA)
	 * @return 채널 순서가 반전된 이미지 버퍼
	 * @throws UnavailableException
	 */
	protected static byte[] reverseImageChannelOrder(byte[] buffer, int width, int height, BufferType type) throws UnavailableException {
		if(!isLibLoaded) throw new UnavailableException("Failed to change image channel order: Native library was not loaded properly");
		return nativeReverseImageChannelOrder(buffer, width, height, type.value());
	}
	
	/**
	 * 버퍼 이미지를 파일로 쓰기
	 * @param buffer 이미지 버퍼
	 * @param width 가로 사이즈
	 * @param height 세로 사이즈
	 * @param type ScannerBufferType (RGB, RGBA, BGR, BGRA)
	 * @param path 저장할 파일 경로
	 * @return 생성 성공 여부
	 * @throws IOException 파일 생성 실패 시
	 * @throws UnavailableException
	 */
	protected static boolean writeBufferImage(byte[] buffer, int width, int height, BufferType type, String path) throws IOException, UnavailableException {
		// The directory is created before the library check, so it may be left behind even when
		// UnavailableException follows. A null or empty path, or a bare file name with no parent
		// directory, also ends in IOException.
		if (!EngineUtil.createParentDirectoryIfNotExists(path)) throw new IOException("Failed to write buffer image: Failed to create directory");
		if(!isLibLoaded) throw new UnavailableException("Failed to write buffer iamge: Native library was not loaded properly");
		return nativeWriteBufferImage(buffer, width, height, type.value(), path);
	}
	
	/**
	 * DcrResult 객체의 원본 이미지 파일로 쓰기
	 * @param handle 엔진 핸들
	 * @param type 결과 이미지 타입
	 * @param path 저장할 파일 경로
	 * @return 생성 성공 여부
	 * @throws IOException
	 * @throws UnavailableException
	 */
	protected static boolean writeResultImage(long handle, ResultImageType type, String path) throws IOException, UnavailableException {
		// Same order and parent-directory rule as writeBufferImage.
		if (!EngineUtil.createParentDirectoryIfNotExists(path)) throw new IOException("Failed to write result image: Failed to create directory");
		if(!isLibLoaded) throw new UnavailableException("Failed to write result iamge: Native library was not loaded properly");
		return nativeWriteResultImage(handle, type.value(), path);
	}

	/**
	 * options may be null, which is how the standard result images are requested.
	 */
	protected static Image getIDCRResultImage(long handle, ResultImageType type, BufferType bufferType, int jpegQuality, ExtraOptions options) throws UnavailableException {
		if(!isLibLoaded) throw new UnavailableException("Failed to get result iamge: Native library was not loaded properly");
		return nativeGetResultImage(handle, type.value(), bufferType.value(), jpegQuality, options);
	}
	
	/**
	 * Lazily fetched and cached. If the native call returns an empty string, every later call asks
	 * the library again.
	 */
	protected static String getEngineVersion() throws UnavailableException {
		if(!isLibLoaded) throw new UnavailableException("Failed to get engine information: Native library was not loaded properly");
		if (engineVersion == null || "".equals(engineVersion)) {
			engineVersion = nativeGetEngineVersion();
		}
		return engineVersion;
	}

	protected static int getEngineExpiry(long handle)  throws UnavailableException {
		if (!isLibLoaded)
			throw new UnavailableException("Failed to get engine information: Native library was not loaded properly");
		return nativeGetEngineExpiry(handle);
	}

	protected static ArrayList<Rect> getCropMaskROIs(long handle, ExtraOptions options)  throws UnavailableException {
		if (!isLibLoaded)
			throw new UnavailableException("Failed to get crop mask ROIs: Native library was not loaded properly");
		return nativeGetCropMaskROIs(handle, options);
	}

	protected static ArrayList<Rect> getFullMaskROIs(long handle, ExtraOptions options)  throws UnavailableException {
		if (!isLibLoaded)
			throw new UnavailableException("Failed to get full mask ROIs: Native library was not loaded properly");
		return nativeGetFullMaskROIs(handle, options);
	}
	
	/**
	 * 엔진 초기화
	 * @param handle 엔진 핸들
	 * @param type 엔진 종류
	 */
	private static native void nativeReset(long handle, int type);
	
	/**
	 * Release 엔진 핸들
	 * @param handle 엔진 핸들
	 * @return 해제 성공 여부
	 */
	private static native boolean nativeDestroy(long handle);

	/**
	 * 외부 IDCR/OCR 엔진 모델 로드 수행
	 * @param assetFiles 에셋 파일 문자열 배열
	 * @param config 에셋 로드 설정 객체
	 * @return 로드 결과 객체
	 */
	private static native LoadResult nativeLoadModels(String[] assetFiles, EngineConfig config);
	/**
	 * 외부 IDCR/OCR 엔진 모델 로드 수행 (Byte Array)
	 * @param assetFiles 모델 Byte 배열
	 * @param config 에셋 로드 설정 객체
	 * @return 로드 결과 객체
	 */
	private static native LoadResult nativeLoadModelsBuffer(HashMap<ModelType, byte[]> assetFiles, EngineConfig config);
	
	/**
	 * 수동 캡쳐 수행
	 * @param handle 엔진 핸들
	 */
	private static native void nativeRequestManualCapture(long handle);

	/**
	 * 자동 캡쳐
	 * @param handle 엔진 핸들
	 */
	private static native void nativeSetAutoCaptureMode(long handle, boolean enable);

	/**
	 * bitmap 이미지 변환
	 * @param bitmap 원본 bitmap
	 * @param points 변환 기준 좌표
	 */
	private static native Object nativeWarpBitmap(Object bitmap, ArrayList<Point>  points);

	/**
	 * bitmap 이미지 변환 (A4)
	 * @param bitmap 원본 bitmap
	 * @param points 변환 기준 좌표
	 */
	private static native Object nativeWarpBitmapA4(Object bitmap, ArrayList<Point>  points);
	/**
	 * IDCR Scan 수행
	 * @param config 엔진 프레임 설정
	 * @return 신분증 스캔 결과 객체
	 */
	private static native IDCRScanResult nativeScanIdcrBuffer(ScanConfig config);

	/**
	 * ROI Detect 수행
	 * @param config 엔진 프레임 설정
	 * @return 신분증 스캔 결과 객체
	 */
	private static native IDCRScanResult nativeDetectRoiBuffer(ScanConfig config);

	/**
	 * 엔진 정보 확인
	 * @return 엔진 정보
	 */
	private static native String nativeGetEngineInfo(long handle);
	
	/**
	 * 프레임 설정 변경
	 * @param handle 엔진 핸들
	 */
	private static native void nativeSetFrameConfig(long handle, FrameConfig config);

	/**
	 * 엔진 버전 확인
	 * @return 엔진 버전
	 */
	private static native String nativeGetEngineVersion();
	
	/**
	 * 엔진 만료 일자 확인 
	 * @param handle 엔진 핸들
	 * @return 만료 일자
	 */
	private static native int nativeGetEngineExpiry(long handle);
	
	/**
	 * 엔진 소유중인 라이센스 정보 확인
	 * @param handle 엔진 핸들
	 * @return 라이센스 정보
	 */
	private static native String nativeGetEngineLicense(long handle);
	
	/**
	 * Enum arguments reach the native side as their value() ints.
	 */
	private static native byte[] nativeReverseImageChannelOrder(byte[] buffer, int width, int height, int type);
	private static native boolean nativeWriteBufferImage(byte[] buffer, int width, int height, int type, String path);
	private static native boolean nativeWriteResultImage(long handle, int imgType, String path);
	private static native Image nativeGetResultImage(long handle, int imgType, int bufferType, int jpegQuality, ExtraOptions extraOptions);
	private static native Image nativeReadImageBuffer(byte[] buffer, int width, int height, int type);

	private static native ArrayList<Rect> nativeGetCropMaskROIs(long handle, ExtraOptions extraOptions);
	private static native ArrayList<Rect> nativeGetFullMaskROIs(long handle , ExtraOptions extraOptions);
}
