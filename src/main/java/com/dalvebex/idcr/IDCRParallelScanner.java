/*
 * Runs one identity-card scan request on the parent's executor, borrowing a loaded engine from a
 * shared queue for the whole task. The task first detects the card region and runs the full scan
 * only when a card is detected or the guide-rect image is used, then optionally fetches result and
 * extra images. Once taken, the engine goes back to the queue, reset first unless the request is
 * continuous. The caller blocks on the future, optionally with a timeout, and any failure becomes
 * an IDCRScanResult carrying an error code.
 */
package com.dalvebex.idcr;

import com.dalvebex.idcr.data.ExtraOptions;
import com.dalvebex.idcr.data.Image;
import com.dalvebex.idcr.data.RequestTask;
import com.dalvebex.idcr.data.ScanConfig;
import com.dalvebex.idcr.exception.NotInitializedException;
import com.dalvebex.idcr.exception.UnavailableException;
import com.dalvebex.idcr.result.IDCRScanResult;
import com.dalvebex.idcr.result.LoadResult;
import com.dalvebex.idcr.result.ResultCode;
import com.dalvebex.idcr.types.ResultImageType;
import com.dalvebex.idcr.types.ScannerType;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class IDCRParallelScanner  extends ParallelScanner implements ParallelScanInterface<IDCRScanResult> {
	
	public static class IDCREngineConfig extends Config {}

	public IDCRParallelScanner(IDCREngineConfig config) throws UnavailableException, NotInitializedException {
		super(config);
	}
	
	@Override
	public IDCRScanResult scan(final RequestTask requestTask) {
		Future<IDCRScanResult> future = sumbit(new ScanTask<IDCRScanResult>(new ScanTask.ScanCallable<IDCRScanResult>() {
			
			@Override
			public IDCRScanResult call(
					LinkedBlockingQueue<LoadResult> loadResultQueue
					, Config config) throws Exception {

// ↓ 1. 이번 ScanRequest 의 ScanTask 에서 사용할 엔진을  loadResultQueue 에서 1개 take 한다.

			RequestTask.Callbacks callbacks = requestTask.getCallbacks();
			IDCRScanResult  resultObject = null;
			ScanConfig scanConfig = requestTask.getScanConfig();
			LoadResult loadResultObject = null;
			
			try {
				if (loadResultQueue != null) { 
					// take blocks until an engine is free in the queue, so at most as many
					// requests run the native calls at once as there are queued engines.
					loadResultObject = loadResultQueue.take(); // 1-2. 그 결과 loadResultObject 에서 필요한 엔진에 대한 핸들 및 타입 추출 → 엔진 API 호출시 모두 필요.
				
					if (callbacks != null) {
						callbacks.onBeforeProcess();
					}
					
					long handle = loadResultObject.getHandle();          // 엔진 핸들
					ScannerType scannerType = loadResultObject.getScannerType(); // 엔진 종류 추출
					
					// Handle and type are written into the request's ScanConfig because the native
					// detect and scan calls receive only that config.
					scanConfig.handle = handle;
					scanConfig.scannerType = scannerType;

					// Set on every request because engines are reused across requests with
					// different frame settings.
					Engine.setFrameConfig(handle, requestTask.getFrameConfig());
					// Attached to both the detection and scan results, since the scan result
					// replaces the detection object.
					Image fullImage = new Image(scanConfig.width, scanConfig.height, scanConfig.imageBuffer, scanConfig.bufferType);
					resultObject = Engine.detectRoiFrame(scanConfig);
					if (resultObject != null) {
						resultObject.setFullImage(fullImage);

						if(resultObject.isCardDetected() || resultObject.useGuideRectImage()) {
							// The detection decode time is kept and added to the scan result's,
							// which replaces the detection object.
							long decodeTime = resultObject.getDecodeTime();
							resultObject = Engine.scanIDCRFrame(scanConfig);

							if(resultObject != null) {

								resultObject.setDecodeTime(decodeTime + resultObject.getDecodeTime());
								resultObject.setFullImage(fullImage);

								if(config.isSaveImage()) {
									// Fetches one image per type available for the detected card
									// type, using the scanner's configured buffer type and the
									// request's output quality; a null type list fetches none.
									ResultImageType[] types = ResultImageType.getAvailableTypes(resultObject.getCardType());
									if(types != null) {
										for(ResultImageType type : types) {
											Image resultImage = Engine.getIDCRResultImage(handle, type, config.getImageBufferType(), scanConfig.outputImageQuality, null); // 기본 설정의 image buffer type 으로 설정
											resultObject.setResultImage(type, resultImage);
										}
                                    }

									// Extra images are stored under options.name; null images are
									// skipped, and a repeated name keeps only the later image.
									if(scanConfig.extraOptionsList != null && scanConfig.extraOptionsList.size() > 0) {
									    for(int i=0; i<scanConfig.extraOptionsList.size(); i++) {
                                            ExtraOptions options = scanConfig.extraOptionsList.get(i);
                                            Image extraImage = Engine.getIDCRResultImage(handle, ResultImageType.EXTRA, config.getImageBufferType(), scanConfig.outputImageQuality, options);
                                            if(extraImage != null) {
                                                resultObject.putExtraImage(options.name, extraImage);
                                            }
                                        }
                                    }
                                }
							}
						}
					}
				}
			} finally {
				// A null loadResultObject means take never returned, for example when interrupted,
				// so there is no engine to give back.
				if (loadResultQueue != null && loadResultObject !=null) {
					try {
						// 2. 연속 스캔이 아니면 엔진을 큐에 반환하기 전에 초기화한다.
						if(scanConfig != null && !scanConfig.continuous) {
							Engine.resetEngine(loadResultObject.getHandle(), loadResultObject.getScannerType());
						}
					} finally {
						// Kept in an inner finally so the engine returns even if the reset throws;
						// otherwise the queue shrinks and later takes wait forever.
						loadResultQueue.add(loadResultObject);   // 3. (결과와 관계 없이) 모든 엔진 API 호출 처리가 끝나면 반드시 엔진 핸들을 큐에 반환한다. (재사용이 가능하도록)
					}
				}
				if(requestTask.isClearBuffer()) {
					if(scanConfig != null) {
						 scanConfig.clearBuffer();
					}
				}
				// Runs even when the scan failed, while onBeforeProcess runs only after an engine
				// was taken, so the two calls are not always paired.
				if (callbacks != null) {
					callbacks.onAfterProcess();
				}

			}
			return resultObject; // 4. 최초에 지정한 인터페이스의 제네릭 타입의 반환 결과값을 return 한다.
		}
		}));
		
		try {
			
			long requestTimeout = requestTask.getTimeout();
			// Timeout is in milliseconds; zero or negative waits without limit, and after a
			// timeout the task keeps running and still returns its engine.
			if(requestTimeout > 0){ // 타임아웃 설정한 경우
				return future.get(requestTimeout, TimeUnit.MILLISECONDS);
			} else { // 아닌 경우 무한 블럭
				return future.get();
			}
			
		} catch (Exception e) {
			// Exceptions thrown inside the task arrive wrapped as ExecutionException; total time
			// is measured from the request time, not from submission.
			IDCRScanResult exceptionResult = new IDCRScanResult();
			ResultCode resultCode = ResultCode.ERR_FAILED_WITH_UNKNOWN;
			
			if(e instanceof InterruptedException) {
				resultCode = ResultCode.ERR_INTERRUPTED;
			} else if(e instanceof ExecutionException) {
				resultCode = ResultCode.ERR_EXECUTION;
			} else if(e instanceof TimeoutException) {
				resultCode = ResultCode.ERR_TIMEOUT;
			}

			exceptionResult.setCode(resultCode);
			exceptionResult.setTotalTime(System.currentTimeMillis() - requestTask.getRequestTime());
			
			return exceptionResult;
		}
	}
}
