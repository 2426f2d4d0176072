/*
 * Adapts a click on an Android view into a call to owner._internalCallbackOnClick, passing the
 * fixed callbackId along with the clicked view so that one owner can tell apart many click
 * handlers that route into it.
 */
package com.taltelin.kpay.generated.callback;

import com.ai.payment.CallbackOwner;

public final class OnClickListener implements android.view.View.OnClickListener {
  public final CallbackOwner owner;

  public final int callbackId;

  public OnClickListener(CallbackOwner owner, int callbackId) {
    this.owner = owner;
    this.callbackId = callbackId;
  }

  @Override
  public void onClick(android.view.View fromView) {
    owner._internalCallbackOnClick(callbackId, fromView);
  }
}
