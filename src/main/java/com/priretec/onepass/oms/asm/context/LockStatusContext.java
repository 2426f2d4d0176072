package com.priretec.onepass.oms.asm.context;

import android.os.Bundle;

import com.priretec.onepass.common.util.OPGson;

/** 패턴 서버의 잠금 상태 {authFailAllowCnt, authFailCnt, authFailType, lockStatus} */
public class LockStatusContext {
    private int authFailAllowCnt;
    private int authFailCnt;
    private int authFailType;
    private int lockStatus;

    public static LockStatusContext fromJSON(String json) {
        return OPGson.gson.fromJson(json, LockStatusContext.class);
    }

    public String toJSON() {
        return OPGson.gson.toJson(this);
    }

    public Bundle toBundle(Bundle bundle) {
        Bundle out = bundle == null ? new Bundle() : bundle;
        out.putInt("authFailAllowCnt", authFailAllowCnt);
        out.putInt("authFailCnt", authFailCnt);
        out.putInt("authFailType", authFailType);
        out.putInt("lockStatus", lockStatus);
        return out;
    }

    public int getAuthFailAllowCnt() { return authFailAllowCnt; }
    public int getAuthFailCnt() { return authFailCnt; }
    public int getAuthFailType() { return authFailType; }
    public int getLockStatus() { return lockStatus; }
}
