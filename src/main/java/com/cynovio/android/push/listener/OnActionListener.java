package com.cynovio.android.push.listener;

public interface OnActionListener extends PushListener {
    void onAction(PushAction action);
}
