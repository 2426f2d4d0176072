package com.dalvebex.reader.callback;

import org.json.JSONObject;

/**
 * Result of one protocol request, on an HTTP thread.
 */
public interface SendRequestCallback {
    void onResponse(int code, JSONObject jsonObject);

    void onFailure(Exception e);
}
