package com.cynovio.android.push.listener;

import com.cynovio.android.push.message.CynoVioPushMessage;

public interface OnClickListener extends PushListener {
    void onClick(CynoVioPushMessage message);
}
