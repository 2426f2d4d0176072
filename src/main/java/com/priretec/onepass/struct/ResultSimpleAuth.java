package com.priretec.onepass.struct;

/** 단말 인증 응답 {resultCode, resultMsg} */
public class ResultSimpleAuth {
    private String resultCode;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
