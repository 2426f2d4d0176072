package com.quarira.transkey;

import android.view.View;

/** Told when the dialog keypad has built its views. */
public interface DialogListener {
    void onDialogCreated(TransKeyDialog dialog, View view);
}
