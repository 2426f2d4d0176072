package com.priretec.onepass.api;

import android.content.Context;
import android.os.Bundle;

import com.priretec.onepass.AuthController;
import com.priretec.onepass.param.OPRequestBaseParams;

/**
 * onePASS SDK 의 공개 API. 요청 종류는 params 의 what 으로 고르고, 결과는 params 의 ResponseCallback 으로 온다.
 */
public class OnePassManager {
    /** FIDO 서비스 등록 */
    public static final int REQUEST_REGIST = 1;
    /** FIDO 서비스 인증 */
    public static final int REQUEST_AUTH = 2;
    /** FIDO 서비스 해지 */
    public static final int REQUEST_RELEASE = 3;
    /** 업무 요청 확인 (서버가 정한 작업 목록을 실행) */
    public static final int REQUEST_BIZ_CHECK = 4;
    public static final int REQUEST_TOKEN_SELECT = 5;
    public static final int REQUEST_TOKEN_UPDATE = 6;
    public static final int REQUEST_DELETE_TOKENS = 7;
    public static final int REQUEST_CHECK_TOKEN_STATUS = 8;
    /** 단말 정보 등록 (tranData: 푸시 ID) */
    public static final int REQUEST_DEVICE_INFO = 9;

    public interface ResponseCallback {
        void onSuccess(Bundle extras);

        void onFailure(int code, String msg, Bundle extras);
    }

    private final Context context;

    private OnePassManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static OnePassManager getInstance(Context context) {
        return new OnePassManager(context);
    }

    public void request(OPRequestBaseParams params) {
        AuthController.start(context, params);
    }
}
