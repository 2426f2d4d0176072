package com.ai.payment;

/**
 * Receives the clicks of a data-binding layout: {@code generated.callback.OnClickListener} hands each
 * click on with the id of the listener that caught it.
 */
public interface CallbackOwner {
    void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
}
