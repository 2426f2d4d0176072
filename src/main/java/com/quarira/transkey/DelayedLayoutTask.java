package com.quarira.transkey;

import android.os.Handler;
import android.os.Looper;

/** Puts the cursor back once the input field has been laid out. */
class DelayedLayoutTask extends Thread {
    private final TransKeyCtrl ctrl;

    DelayedLayoutTask(TransKeyCtrl ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(ctrl::resumeCursor);
    }
}
