package com.quavifen.api.eumplus;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's event recorder for end-user monitoring: each event the page reports (WebAppInterface)
 * is written to the log as one JSON line under the tag AppInsightor.
 */
public class AppInsightor {
    private static final AppInsightor instance = new AppInsightor();

    /** Segmentation added to every page event. */
    public static Map<String, String> segmentationMap = new HashMap<>();

    private boolean loggingEnabled = true;

    public static AppInsightor sharedInstance() {
        return instance;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /** Both maps' entries, the second's winning; either may be null. */
    public static Map<String, String> mergeMap(Map<String, String> first, Map<String, String> second) {
        Map<String, String> merged = new HashMap<>();
        if (first != null) {
            merged.putAll(first);
        }
        if (second != null) {
            merged.putAll(second);
        }
        return merged;
    }

    public void recordEvent(String key, Map<String, String> segmentation, double sum, String page,
            String txId, String uuid, JSONObject data) {
        try {
            JSONObject event = new JSONObject().put("key", key).put("sum", sum).put("page", page)
                    .put("txid", txId).put("uuid", uuid)
                    .put("segmentation", new JSONObject(segmentation == null ? new HashMap<>() : segmentation))
                    .put("data", data);
            Log.i("AppInsightor", event.toString());
        } catch (JSONException e) {
            Log.w("AppInsightor", e);
        }
    }
}
