package com.cynovio.android.push;

public interface UnregisterTokenCallback {
    void onUnregister(PushResult result, String senderId);
}
