package com.taltelin.kpay.onepass.setting;

import android.content.Context;

import com.priretec.onepass.api.OnePassManager;
import com.priretec.onepass.common.util.OPDeviceManager;
import com.priretec.onepass.param.OPRequestBaseParams;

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

    /** Asks OnePass for a login job (OnePassManager.REQUEST_*) for this device's user. */
    public static void request(Context context, int type, OnePassManager.ResponseCallback callback) {
        OnePassManager.getInstance(context).request(new OPRequestBaseParams() {{
            what = type;
            userId = OPDeviceManager.getDeviceID(context);
            responseCallback = callback;
        }});
    }
}
