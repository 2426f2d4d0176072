package com.eltenor.appiron.suite;

import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the suite's native detection engine (a library with a hidden name), which can't be
 * had. Robolectric instruments the suite (robolectric.properties), so its System.loadLibrary does
 * nothing; this shadow answers the natives. It has no engine: it detects nothing, signs no result
 * and makes no OTP or secret; each such call fails as the engine reports a failure. The package
 * list native keeps Robolectric's default answer (null).
 */
@Implements(value = AppIronSuite.class, isInAndroidSdk = false)
public class ShadowAppIronSuite {
    static final int NO_ENGINE = -1;

    @Implementation
    protected String n2643c(String config) throws SuiteServiceException {
        throw noEngine();
    }

    @Implementation
    protected String n2643h(String config, String appKey) throws SuiteServiceException {
        throw noEngine();
    }

    @Implementation
    protected String n2643f(String otpInfo) throws SuiteServiceException {
        throw noEngine();
    }

    @Implementation
    protected String n2643g(byte[] encodeKey) throws SuiteServiceException {
        throw noEngine();
    }

    static SuiteServiceException noEngine() {
        return new SuiteServiceException(NO_ENGINE, "no detection engine on this host");
    }
}
