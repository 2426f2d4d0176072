package com.taltelin.kpay.onepass.setting;

import android.content.Context;

/**
 * OnePass settings of the app.
 */
public class Config {

    /** The default service id is not in the sources. */
    private static final String SERVICE_ID_DEFAULT = "";

    public static String getNowServiceIdDefault() {
        return SERVICE_ID_DEFAULT;
    }

    /** The OnePass (FIDO) server: the string setting onepass_server_url. */
    public static String getServerUrl(Context context) {
        return context.getString(context.getResources().getIdentifier("onepass_server_url", "string", context.getPackageName()));
    }
}
