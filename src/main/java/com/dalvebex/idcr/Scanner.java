package com.dalvebex.idcr;

import com.dalvebex.idcr.data.EngineConfig;
import com.dalvebex.idcr.data.Image;
import com.dalvebex.idcr.data.ScanConfig;
import com.dalvebex.idcr.exception.AlreadyInUseException;
import com.dalvebex.idcr.exception.NotInitializedException;
import com.dalvebex.idcr.exception.UnavailableException;
import com.dalvebex.idcr.result.LoadResult;
import com.dalvebex.idcr.result.ResultCode;
import com.dalvebex.idcr.result.ScanResult;
import com.dalvebex.idcr.types.BufferType;
import com.dalvebex.idcr.types.ModelType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Processing images and produce results based on the set configuration.
 */
public abstract class Scanner {

    /**
     * When non-null, getScanner loads models from this map and ignores the assets path array.
     */
    protected HashMap<ModelType, byte[]> assetMap;
    public static final String[] DEFAULT_ALLOWED_EXTENSIONS = {"onnx", "xml", "ort"};

    protected Map<String, LoadResult> engines;
    protected Config config;

    protected String assetDir;
    protected String[] assets;

    /**
     * init() runs first so that engines and config exist. assetMap stays null, so models are later
     * loaded from the files found under assetDir.
     */
    protected Scanner(String assetDir) {
        super();
        init();

        this.assetDir = assetDir;
        assets = EngineUtil.findFiles(this.assetDir, DEFAULT_ALLOWED_EXTENSIONS);
    }

    protected Scanner(String assetDir, Config config) {
        // this(assetDir) calls init(), which installs a default Config. The supplied config must
        // be assigned afterwards or it would be overwritten.
        this(assetDir);
        this.config = config;
    }

    protected Scanner(HashMap<ModelType, byte[]> assetMap, Config config) {
        super();
        // init() must come before the assignments, because it resets config to a default.
        init();

        this.assetMap = assetMap;
        this.config = config;
    }

    protected Scanner(String[] assets, Config config) {
        super();
        init();

        this.assets = assets;
        this.config = config;
    }

    /**
     * Return the version of the engine.
     *
     * @return The version of the engine.
     */
    public static String getEngineVersion() throws UnavailableException {
        return Engine.getEngineVersion();
    }

    /**
     * Writes an image to the specified file.
     *
     * @param image    The image to write to the file.
     * @param fileName The file name to write the image to.
     * @return {@code true} if the image is successfully written to the file, {@code false} otherwise.
     */
    public static boolean writeImage(Image image, String fileName) throws UnavailableException, IOException {
        // A null image is reported as false and the engine is never called.
        if (image == null) {
            return false;
        }

        BufferType type = image.getType();
        // JPG and PNG buffers are already encoded, so their bytes are written as they are and any
        // exception becomes false. Other buffer types need width and height so the engine can
        // encode them, and their exceptions propagate.
        if (type == BufferType.JPG || type == BufferType.PNG) {
            try {
                byte[] buffer = image.getBuffer();
                return EngineUtil.writeFileBinary(fileName, buffer);
            } catch (Exception e) {
                return false;
            }
        } else {
            byte[] buffer = image.getBuffer();
            int width = image.getWidth();
            int height = image.getHeight();
            return Engine.writeBufferImage(buffer, width, height, type, fileName);
        }
    }

    /**
     * Releases all scanners before destroying.
     */
    @Override
    protected void finalize() throws Throwable {

        // Every cached engine handle is released here. Afterwards engines is null, so any later
        // method call on this object would throw NullPointerException.
        for (LoadResult e : engines.values()) {
            Engine.releaseEngine(e.getHandle(), e.getScannerType());
        }

        engines.clear();
        engines = null;
        super.finalize();
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Return the expiration date of the engine object.
     *
     * @param scannerType The type of scanner to get the expiration date of.
     * @return The expiration date of the engine object.
     */
    public int getEngineExpiry(String scannerType) throws UnavailableException {
        // Returns 0 for a type that is not loaded. Unlike getScanner, this does not trigger a
        // load.
        if (engines.containsKey(scannerType)) {
            LoadResult loadResult = engines.get(scannerType);
            return Engine.getEngineExpiry(loadResult.getHandle());
        }

        return 0;
    }

    /**
     * Return the information of the engine object.
     *
     * @param scannerType The type of scanner to get the information of.
     * @return The information of the engine object, or {@code null} if the scanner is not loaded.
     */
    public String getEngineInfo(String scannerType) throws UnavailableException {
        if (engines.containsKey(scannerType)) {
            LoadResult loadResult = engines.get(scannerType);
            return Engine.getEngineInfo(loadResult.getHandle());
        }
        return null;
    }

    /**
     * Return the license of the engine object.
     *
     * @param scannerType A string representing the scanner type.
     * @return The license of the engine object, or {@code null} if the scanner is not loaded.
     */
    public String getEngineLicense(String scannerType) throws UnavailableException {
        if (engines.containsKey(scannerType)) {
            LoadResult loadResult = engines.get(scannerType);
            return Engine.getEngineLicense(loadResult.getHandle());
        }

        return null;
    }

    /**
     * Lazy loader of each scanner type
     */
    public LoadResult getScanner(String scannerType) throws UnavailableException, NotInitializedException {
        // Results are cached per scannerType. Every type loads with the same assets and config, so
        // the key only separates cache entries.
        if (engines.containsKey(scannerType)) {
            return engines.get(scannerType);
        }

        LoadResult result;
        if (assetMap != null) {
            result = Engine.loadModels(assetMap, config);
        } else {
            result = Engine.loadModels(assets, config);
        }
        // A null result and these five error codes become NotInitializedException. Any other code
        // is returned to the caller.
        if (result == null) {
            throw new NotInitializedException("Failed to initialize engine");
        } else if (result.getCode() == ResultCode.ERR_FAILED_WITH_UNKNOWN) {
            throw new NotInitializedException("Failed to initialize engine with unknown reason");
        } else if (result.getCode() == ResultCode.ERR_NO_MODEL_FILES) {
            throw new NotInitializedException("Failed to load models");
        } else if (result.getCode() == ResultCode.ERR_EXPIRED) {
            throw new NotInitializedException("License expired");
        } else if (result.getCode() == ResultCode.ERR_LICENSED) {
            throw new NotInitializedException("License invalid package");
        } else if (result.getCode() == ResultCode.ERR_LICENSE_CORVERAGE) {
            throw new NotInitializedException("License invalid coverage");
        }

        // Only OK results are cached. A non-OK result that is returned is loaded again on the next
        // call.
        if (result.getCode() == ResultCode.OK) {
            engines.put(scannerType, result);
        }
        return result;
    }

    /**
     * Replaces both engines and config. Constructors call this before assigning their own fields.
     */
    protected void init() {
        engines = new HashMap<>();
        this.config = new Config();
    }

    /**
     * Release all engines
     */
    public void releaseAllScanners() {
        // Every handle is released before the map is emptied. A later getScanner call loads the
        // engine again.
        for (LoadResult e : engines.values()) {
            Engine.releaseEngine(e.getHandle(), e.getScannerType());
        }
        engines.clear();
    }

    /**
     * Free resources by released engine
     *
     * @param scannerType A string representing the scanner type.
     */
    public void releaseScanner(String scannerType) {
        if (engines.containsKey(scannerType) == false) {
            return;
        }

        LoadResult loadResult = engines.get(scannerType);
        // The native handle is released before its entry is removed, so no handle is left
        // unreferenced.
        Engine.releaseEngine(loadResult.getHandle(), loadResult.getScannerType());
        engines.remove(scannerType);
    }

    /**
     * Reset the engine of the scanner
     *
     * @param scannerType A string representing the scanner type.
     */
    public void resetScanner(String scannerType) {
        if (engines.containsKey(scannerType) == false) {
            return;
        }

        LoadResult loadResult = engines.get(scannerType);
        // Unlike releaseScanner, the handle stays cached and usable after a reset.
        Engine.resetEngine(loadResult.getHandle(), loadResult.getScannerType());
    }

    /**
     * Scans a buffer using the specified scanner and returns the scan result.
     *
     * @param scannerType A string representing the scanner type.
     * @param scanConfig  The configuration for the scan operation.
     * @return The ScanResult object containing the result of the scan operation.
     */
    protected abstract ScanResult scanBuffer(String scannerType, ScanConfig scanConfig) throws UnavailableException, NotInitializedException, AlreadyInUseException;

    /**
     * Scan a file using the specified scanner.
     */
    protected abstract ScanResult scanFile(String scannerType, String path, ScanConfig config) throws UnavailableException, NotInitializedException, AlreadyInUseException, IOException;

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Defaults: images are saved, and the output buffer type is JPG.
     */
    public static class Config extends EngineConfig {
        public boolean saveImage = true;
        public BufferType imageBufferType = BufferType.JPG;
    }
}
