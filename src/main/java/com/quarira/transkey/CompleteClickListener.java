package com.quarira.transkey;

import android.view.View;

/** The dialog keypad's complete button. */
class CompleteClickListener implements View.OnClickListener {
    private final TransKeyDialog dialog;

    CompleteClickListener(TransKeyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finishTransKey(true);
    }
}
