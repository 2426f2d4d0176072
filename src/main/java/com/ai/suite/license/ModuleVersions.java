package com.ai.suite.license;

import com.eltenor.appiron.suite.service.constant.SuiteFileType;

import java.util.EnumMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** The update server's module list: one entry per file type, under the type's version name. */
public class ModuleVersions {
    private final Map<SuiteFileType, SecureResult> results = new EnumMap<>(SuiteFileType.class);

    public ModuleVersions(String json) throws JSONException {
        JSONObject list = new JSONObject(json);
        for (SuiteFileType type : SuiteFileType.getAllTypes()) {
            JSONObject entry = list.optJSONObject(type.getVersionName());
            if (entry != null) {
                results.put(type, new SecureResult(type, entry));
            }
        }
    }

    /** The entry of the type, or null when the list has none. */
    public SecureResult get(SuiteFileType type) {
        return results.get(type);
    }
}
