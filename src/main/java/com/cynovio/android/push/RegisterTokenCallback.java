package com.cynovio.android.push;

public interface RegisterTokenCallback {
    void onRegister(PushResult result, TokenInfo tokenInfo);
}
