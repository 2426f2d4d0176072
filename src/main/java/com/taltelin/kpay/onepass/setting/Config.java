package com.taltelin.kpay.onepass.setting;

/**
 * OnePass settings of the app.
 */
public class Config {

    /** The default service id is not in the sources. */
    private static final String SERVICE_ID_DEFAULT = "";

    public static String getNowServiceIdDefault() {
        return SERVICE_ID_DEFAULT;
    }
}
