package com.ai.suite.license;

/** Receives the result code of a module update (0, or an 111xx error). */
public interface SuiteCallback {
    void onResult(int result);
}
