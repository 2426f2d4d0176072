package com.dalvebex.idcr;

import com.dalvebex.idcr.data.EngineConfig;
import com.dalvebex.idcr.result.LoadResult;
import com.dalvebex.idcr.result.ResultCode;
import com.dalvebex.idcr.types.ModelType;

import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the ID-card recognition engine (the native libidcr_scanner with its models), which
 * can't be had. Robolectric instruments Engine (robolectric.properties), so its
 * System.loadLibrary calls do nothing and the engine counts as loaded; this shadow answers the
 * natives that run before a licence is needed. Loading checks the licence, and this stand-in
 * accepts none: every load is refused with ERR_LICENSED, so no engine handle ever exists. The
 * other natives keep Robolectric's default answers (null, 0, false).
 */
@Implements(value = Engine.class, isInAndroidSdk = false)
public class ShadowEngine {
    static final String VERSION = "stand-in";

    @Implementation
    protected static String nativeGetEngineVersion() {
        return VERSION;
    }

    @Implementation
    protected static LoadResult nativeLoadModels(String[] assetFiles, EngineConfig config) {
        return refuse();
    }

    @Implementation
    protected static LoadResult nativeLoadModelsBuffer(HashMap<ModelType, byte[]> assetFiles, EngineConfig config) {
        return refuse();
    }

    private static LoadResult refuse() {
        LoadResult result = new LoadResult();
        result.setCode(ResultCode.ERR_LICENSED);
        return result;
    }
}
