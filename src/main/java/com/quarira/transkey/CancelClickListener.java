package com.quarira.transkey;

import android.view.View;

/** The dialog keypad's cancel button. */
class CancelClickListener implements View.OnClickListener {
    private final TransKeyDialog dialog;

    CancelClickListener(TransKeyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finishTransKey(false);
    }
}
