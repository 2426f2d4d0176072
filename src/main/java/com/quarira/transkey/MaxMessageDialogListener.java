package com.quarira.transkey;

import android.content.DialogInterface;

/** Closes the keypad view's too-long message. */
class MaxMessageDialogListener implements DialogInterface.OnClickListener {
    MaxMessageDialogListener(TransKeyView view) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
