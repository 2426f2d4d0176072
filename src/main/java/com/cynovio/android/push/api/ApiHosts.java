package com.cynovio.android.push.api;

/**
 * Hosts of the push API per service zone. None is named: they are a setting, the system
 * property "cynovio.host", for every zone. A test reaches the stand-in server on this
 * machine through the JVM's https proxy setting.
 */
public final class ApiHosts {
    public static final String REAL = System.getProperty("cynovio.host", "cynovio.test");
    public static final String ALPHA = REAL;
    public static final String BETA = REAL;

    private ApiHosts() {
    }
}
