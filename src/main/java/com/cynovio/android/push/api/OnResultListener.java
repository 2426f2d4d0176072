package com.cynovio.android.push.api;

import com.cynovio.android.push.CynoVioPushException;

/**
 * Result of a push API call: its value, or its failure.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onResult(CynoVioPushException exception);
}
