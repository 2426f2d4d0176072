package com.priretec.onepass.pattern.core;

import android.content.Context;
import android.os.Bundle;

/**
 * 패턴 잠금 결과 전달자: 결과를 넘겼는지, 틀린 횟수, 결과를 받을 쪽을 둔다.
 */
public class LockManager {
    /** 패턴 결과 (mode: 4 등록, 5 인증, 7 변경, 99 오류) */
    public interface IAuthenPatternResult {
        void patternResult(int mode, byte[] token, int code, Bundle extra);
    }

    private static LockManager instance;
    private boolean sendResult;
    private int wrongCount;
    private IAuthenPatternResult result = (mode, token, code, extra) -> { };

    public static synchronized LockManager getInstance(Context context) {
        if (instance == null) {
            instance = new LockManager();
        }
        return instance;
    }

    public boolean isSendResult() {
        return sendResult;
    }

    public void setSendResult(boolean sendResult) {
        this.sendResult = sendResult;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public IAuthenPatternResult getiAuthenPatternResult() {
        return result;
    }

    public void setiAuthenPatternResult(IAuthenPatternResult result) {
        this.result = result;
    }

    /** 사용자가 그만두었음을 알린다. */
    public void sendCancel() {
        sendResult = true;
        result.patternResult(99, null, 1, null);
    }
}
