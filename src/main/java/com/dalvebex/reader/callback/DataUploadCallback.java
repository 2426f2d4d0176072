package com.dalvebex.reader.callback;

/**
 * Result of an upload, on the main thread. The data is the response's "data" object.
 */
public interface DataUploadCallback {
    void onDataUploadComplete(int code, Object data);

    void onDataUploadFail(int errorCode);
}
