package com.dalvebex.idcr;

import com.dalvebex.idcr.data.EngineConfig;
import com.dalvebex.idcr.exception.NotInitializedException;
import com.dalvebex.idcr.exception.UnavailableException;
import com.dalvebex.idcr.result.LoadResult;
import com.dalvebex.idcr.result.ResultCode;
import com.dalvebex.idcr.result.ScanResult;
import com.dalvebex.idcr.types.BufferType;
import com.dalvebex.idcr.types.ModelType;

import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Base for scanners that run tasks on a fixed thread pool. Each task takes an engine handle from
 * modelQueue.
 */
public abstract class ParallelScanner {

    public static class Config extends EngineConfig {
        /**
         * Milliseconds, as used by release().
         */
        long awaitTerminationTimeout = DEFAULT_AWAIT_TASK_TIME;
        /**
         * Values below 1 are replaced by DEFAULT_WORKER_SIZE in initModels.
         */
        int workerCnt = DEFAULT_WORKER_SIZE;

        /**
         * key - 모델 종류, value - 모델 파일 데이터
         */
        HashMap<ModelType, byte[]> modelBuffers = null;

        /**
         * 장치 내보유중인 모델 파일 경로를 입력합니다.
         */
        String[] modelPaths = null;
        boolean saveImage = true;
        BufferType imageBufferType = BufferType.JPG;

        public long getAwaitTerminationTimeout() {
            return awaitTerminationTimeout;
        }

        public BufferType getImageBufferType() {
            return imageBufferType;
        }

        public HashMap<ModelType, byte[]> getModelBuffers() {
            return modelBuffers;
        }

        public String[] getModelPaths() {
            return modelPaths;
        }

        public int getWorkerCnt() {
            return workerCnt;
        }

        public boolean isSaveImage() {
            return saveImage;
        }

        /**
         * 결과를 위한 resource 해제 대기시간
         * release()시 리소스를 즉시 해제하지 못한 상태라면 호출된 thread가 지연되게 된다.
         *
         * @param timeout 0보다 작은 경우 0으로 설정된다.
         */
        public void setAwaitTerminationTimeout(long timeout) {
            // Negative values clamp to 0. For example, -5 makes release cancel tasks without
            // waiting.
            this.awaitTerminationTimeout = timeout < 0 ? 0 : timeout;
        }

        /**
         * 스캔이미지 출력 파일 인코딩 타입
         *
         * @param imageBufferType 이미지타입
         * @see BufferType
         */
        public void setImageBufferType(BufferType imageBufferType) {
            this.imageBufferType = imageBufferType;
        }

        /**
         * key - 모델 종류, value - 모델 파일 데이터
         */
        public void setModelBuffers(HashMap<ModelType, byte[]> modelBuffers) {
            this.modelBuffers = modelBuffers;
        }

        /**
         * 장치 내보유중인 모델 파일 경로를 입력합니다.
         *
         * @param modelPaths
         */
        public void setModelPaths(String[] modelPaths) {
            this.modelPaths = modelPaths;
        }

        /**
         * 조건이 맞은 결과의 정보에서 원본 및 마스킹, 얼굴이미지를 결과에 포함하지 않을 경우 false로 설정.
         *
         * @param saveImage 결과에 출력하지 않을경우 false
         */
        public void setSaveImage(boolean saveImage) {
            this.saveImage = saveImage;
        }

        public void setWorkerCnt(int workerCnt) {
            this.workerCnt = workerCnt;
        }

    }

    /**
     * Static, so it is shared by every instance. A release running on one instance makes release
     * on another wait for it to finish.
     */
    private static ReentrantLock releaseLock = new ReentrantLock();
    public static final String[] DEFAULT_ALLOWED_EXTENSIONS = {"onnx", "xml", "ort"};
    protected static final int DEFAULT_AWAIT_TASK_TIME = 1000;
    protected static final int DEFAULT_WORKER_SIZE = 1;
    /**
     * The engine caches are static, so they are shared by all instances and cleared by any
     * instance's release.
     */
    protected static String engineVersion = null;
    protected static String engineInfo = null;
    protected static String engineLicense = null;
    /**
     * -1 means not fetched yet.
     */
    protected static int engineExpiry = -1;

    protected Config config;
    protected List<LoadResult> loadedModels;
    protected LinkedBlockingQueue<LoadResult> modelQueue;
    protected ExecutorService workerExecutorService;
    protected boolean useYN = false;

    /**
     * 객체 생성
     *
     * @param config {@link Config} instance
     * @throws UnavailableException 엔진 초기화 실패
     * @throws NotInitializedException 인자값 확인
     */
    protected ParallelScanner(Config config) throws UnavailableException, NotInitializedException {
        // A null config is rejected before any model is loaded.
        if (config == null) {
            throw new IllegalArgumentException("Empty configuration");
        }
        this.config = config;

        initModels();
    }

    /**
     * 종료시 호출을 목적으로 하는 메소드
     *
     * @throws Throwable Throwable
     */
    @Override
    protected void finalize() throws Throwable {
        if (workerExecutorService != null) {
            workerExecutorService.shutdownNow();
        }

        // resource release
        if (loadedModels != null) {
            for (LoadResult result : loadedModels) {
                final long usageParam = result.getHandle();

                // Only positive handles are passed to releaseEngine.
                if (usageParam > 0) {
                    Engine.releaseEngine(usageParam, result.getScannerType());
                }
            }

            loadedModels.clear();
        }

        modelQueue.clear();

        super.finalize();
    }

    /**
     * 엔진 잔여시간 값 반환
     *
     * @return engine expires
     * @throws UnavailableException 엔진 사용 불가
     */
    public int getEngineExpiry() throws UnavailableException {
        // The value comes from the first OK model. If none is OK it stays -1, and the engine is
        // asked again on the next call.
        if (engineExpiry == -1) {
            for (int i = 0; i < loadedModels.size(); i++) {
                LoadResult result = loadedModels.get(i);

                if (result != null && result.getCode() == ResultCode.OK) {
                    engineExpiry = Engine.getEngineExpiry(result.getHandle());
                    break;
                }
            }
        }

        return engineExpiry;
    }

    /**
     * 엔진 정보
     *
     * @return engineInfo
     * @throws UnavailableException 엔진 사용 불가
     */
    public String getEngineInfo() throws UnavailableException {
        // An empty string counts as unset and is fetched again.
        if (engineInfo == null || "".equals(engineInfo)) {
            for (int i = 0; i < loadedModels.size(); i++) {
                LoadResult result = loadedModels.get(i);

                if (result != null && result.getCode() == ResultCode.OK) {
                    engineInfo = Engine.getEngineInfo(result.getHandle());
                    break;
                }
            }
        }

        return engineInfo;
    }

    /**
     * 엔진 라이선스 값
     *
     * @return engineLicense
     * @throws UnavailableException 엔진 사용 불가
     */
    public String getEngineLicense() throws UnavailableException {
        if (engineLicense == null || "".equals(engineLicense)) {
            for (int i = 0; i < loadedModels.size(); i++) {
                LoadResult result = loadedModels.get(i);

                if (result != null && result.getCode() == ResultCode.OK) {
                    engineLicense = Engine.getEngineLicense(result.getHandle());
                    break;
                }
            }
        }

        return engineLicense;
    }

    /**
     * 엔진 버전 반환
     *
     * @return the engine version
     * @throws UnavailableException 엔진 사용 불가
     */
    public String getEngineVersion() throws UnavailableException {
        if (engineVersion == null || "".equals(engineVersion)) {
            engineVersion = Engine.getEngineVersion();
        }

        return engineVersion;
    }

    /**
     * @return Unmodifiable loading results list (non-null)
     */
    protected List<LoadResult> getLoadResults() {
        // The results are cloned, so callers cannot change the stored ones. Null entries are
        // dropped.
        List<LoadResult> copyResults = new ArrayList<>();
        for (int i = 0; i < loadedModels.size(); i++) {
            LoadResult result = loadedModels.get(i);
            if (result != null) {
                copyResults.add(result.clone());
            }
        }

        return Collections.unmodifiableList(copyResults);
    }

    protected int getNumberOfValidEngine() {
        int valid = 0;

        synchronized (this) {
            for (int i = 0; i < loadedModels.size(); i++) {
                LoadResult result = loadedModels.get(i);

                if (result != null && result.getCode() == ResultCode.OK) {
                    ++valid;
                }
            }
        }

        return valid;
    }

    protected void initModels() throws UnavailableException, NotInitializedException {
        loadedModels = new ArrayList<>();
        modelQueue = new LinkedBlockingQueue<>();

        // For example, a workerCnt of 0 or -3 gives one worker.
        int workerCnt = 0 < config.workerCnt ? config.workerCnt : DEFAULT_WORKER_SIZE;

        // define worker thread
        workerExecutorService = Executors.newFixedThreadPool(workerCnt);

        LoadResult loadResult;

        // load models
        if (config.modelBuffers != null && config.modelBuffers.size() > 0) {
            loadResult = Engine.loadModels(config.modelBuffers, config);

            // The first handle is queued only when its code is OK.
            if (loadResult != null && loadResult.getCode() == ResultCode.OK) {
                modelQueue.add(loadResult);
            }
        } else {
            loadResult = Engine.loadModels(config.modelPaths, config);

            if (loadResult != null && loadResult.getCode() == ResultCode.OK) {
                modelQueue.add(loadResult);
            }
        }

        // This is added even when null or failed, so loadedModels always has at least one entry
        // and readers null-check.
        loadedModels.add(loadResult);

        // For example, a workerCnt of 4 gives 3 more loads.
        int numberOfAdditionalWorkers = workerCnt - 1;
        if (numberOfAdditionalWorkers > 0) {
            for (int i = 0; i < numberOfAdditionalWorkers; i++) {
                loadResult = null;

                try {
                    if (config.modelBuffers != null && config.modelBuffers.size() > 0) {
                        loadResult = Engine.loadModels(config.modelBuffers, config);
                    } else {
                        loadResult = Engine.loadModels(config.modelPaths, config);
                    }

                    if (loadResult != null) {
                        loadedModels.add(loadResult);
                    }
                } catch (UnavailableException | NotInitializedException e) {
                }

                // A failed extra load leaves the queue one handle short while the pool keeps its
                // size. An extra load is queued only when its code is OK.
                if (loadResult != null && loadResult.getCode() == ResultCode.OK) {
                    modelQueue.add(loadResult);
                }
            }
        }

        // true once at least one handle is queued.
        if (!modelQueue.isEmpty()) {
            useYN = true;
        }

        // This fills the static caches at construction. Each value except the version needs an OK
        // entry, otherwise it stays unset.
        getEngineVersion();
        getEngineInfo();
        getEngineLicense();
        getEngineExpiry();
    }

    /**
     * @return 엔진 정상작동여부
     */
    public boolean isUseYN() {
        return this.useYN;
    }

    @SneakyThrows
    public void release() {
        // If another thread holds the lock, this call waits for it before freeing its engines.
        releaseLock.lock();
        if (releaseLock.isHeldByCurrentThread()) {
            try {
                workerExecutorService.shutdown();

                try {
                    // Wait a while for existing tasks to terminate
                    if (!workerExecutorService.awaitTermination(config.getAwaitTerminationTimeout(), TimeUnit.MILLISECONDS)) {
                        workerExecutorService.shutdownNow(); // Cancel currently executing tasks
                    }
                } catch (InterruptedException ie) {
                    workerExecutorService.shutdownNow();
                }

                // The queue is emptied before the engines are released, so no released handle
                // stays queued.
                modelQueue.clear();

                for (int i = 0; i < loadedModels.size(); i++) {
                    LoadResult result = loadedModels.get(i);
                    if (result != null) {
                        Engine.releaseEngine(result.getHandle(), result.getScannerType());
                    }
                }

                loadedModels.clear();
            } finally {
                if (releaseLock.isHeldByCurrentThread()) {
                    releaseLock.unlock();
                }
            }
        } else {
            if (releaseLock.isHeldByCurrentThread()) {
                releaseLock.unlock();
            }
        }

        // reset cached engine information
        engineVersion = null;
        engineInfo = null;
        engineLicense = null;
        engineExpiry = -1;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Config and queue are set at submit time and override anything already set on the task.
     */
    protected <T extends ScanResult, V extends ScanTask<T>> Future<T> sumbit(V task) {
        task.setConfig(config);
        task.setModelQueue(modelQueue);

        return workerExecutorService.submit(task);
    }
}
