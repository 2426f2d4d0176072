package com.cynovio.android.push;

public interface QueryTokenInfoCallback {
    void onQuery(PushResult result, TokenInfo tokenInfo);
}
