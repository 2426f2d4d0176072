package com.priretec.onepass.context;

import com.priretec.onepass.common.context.struct.RegisteredInfo;

/** 등록 상태 응답의 resultData {registeredList[]} */
public class ResultDataContext {
    private RegisteredInfo[] registeredList;

    public RegisteredInfo[] getRegisteredList() {
        return registeredList;
    }
}
