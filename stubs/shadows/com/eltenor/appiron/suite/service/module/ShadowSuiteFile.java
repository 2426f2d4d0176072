package com.eltenor.appiron.suite.service.module;

import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native half of SuiteFile (the detection engine's module loader), which can't be
 * had. SuiteFile is instrumented, so its System.loadLibrary does nothing. With no engine, no module
 * verifies or reloads (the error code -1), and the engine reports no module versions.
 */
@Implements(value = SuiteFile.class, isInAndroidSdk = false)
public class ShadowSuiteFile {

    @Implementation
    protected String n2643a() throws SuiteServiceException {
        throw new SuiteServiceException(-1, "no detection engine on this host");
    }

    @Implementation
    protected int n2643d(String modulePath, String downloadPath) {
        return -1;
    }

    @Implementation
    protected int n2643e(String modulePath, byte moduleType) {
        return -1;
    }
}
