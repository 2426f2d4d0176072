/*
 * Wraps a Kotlin Function1 so it can serve as a CommonUtil.CkEmListener, handing each OnFinished
 * result to it as a boxed Boolean.
 */
package com.WellaVik.mVaccine.async.util;

import kotlin.jvm.functions.Function1;

public final class CkEmCallbackFunc implements CommonUtil.CkEmListener {
    final Function1 callback;

    CkEmCallbackFunc(Function1 function) {
        this.callback = function;
    }

    @Override
    public void OnFinished(boolean result) {
        this.callback.invoke(Boolean.valueOf(result));
    }
}
