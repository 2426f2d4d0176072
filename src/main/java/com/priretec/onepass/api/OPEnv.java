package com.priretec.onepass.api;

import android.content.Context;

import com.priretec.onepass.common.util.OPDeviceManager;
import com.priretec.onepass.runtime.AppState;
import com.priretec.onepass.runtime.EndpointConfig;

/**
 * onePASS SDK 환경: 서버 주소, 로그 설정. 앱이 시작할 때 한 번 init 한다.
 */
public class OPEnv {
    private static boolean logCollectBlock;

    public static void init(Context context, String serverUrl) {
        EndpointConfig.setBaseUrl(serverUrl);
        EndpointConfig.setUseSsl(serverUrl.startsWith("https"));
        EndpointConfig.setReady(true);
        AppState.setDeviceId(OPDeviceManager.getDeviceID(context));
    }

    public static boolean getLogCollectBlock() {
        return logCollectBlock;
    }
}
