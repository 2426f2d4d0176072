package com.cynovio.android.push.util;

import com.cynovio.android.http.HttpResponse;
import com.cynovio.android.util.Json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text of responses and payload values for the logs.
 */
public final class ToStringUtils {
    private ToStringUtils() {
    }

    public static String httpErrorMessage(HttpResponse response) {
        return "HTTP " + response.getCode() + " " + response.getMessage();
    }

    /**
     * A JSON object or array text as that JSON, so it nests in a log record; other text as is.
     */
    public static Object nestedToString(String value) {
        if (value != null) {
            try {
                return new JSONObject(value);
            } catch (JSONException notAnObject) {
                try {
                    return new JSONArray(value);
                } catch (JSONException notAnArray) {
                    // plain text
                }
            }
        }
        return value;
    }

    public static String toString(JSONObject json) {
        return new Json(json).toJsonPrettyString();
    }
}
