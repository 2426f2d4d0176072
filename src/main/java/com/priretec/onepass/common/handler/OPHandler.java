package com.priretec.onepass.common.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 메인 루퍼에 묶인 핸들러: 작업 스레드에서 만들어도 결과는 메인 스레드에서 처리된다.
 */
public class OPHandler extends Handler {
    public OPHandler() {
        super(Looper.getMainLooper());
    }
}
