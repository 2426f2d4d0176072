package com.cynovio.android.push.listener;

import com.cynovio.android.push.message.CynoVioPushMessage;

public interface OnReceiveMessageListener extends PushListener {
    void onReceive(CynoVioPushMessage message, boolean isForeground);
}
