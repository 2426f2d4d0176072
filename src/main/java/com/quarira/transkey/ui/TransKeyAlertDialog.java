package com.quarira.transkey.ui;

import android.app.AlertDialog;
import android.content.Context;

/** The keypad's message dialogs (too short, key not available). */
public class TransKeyAlertDialog extends AlertDialog.Builder {
    public TransKeyAlertDialog(Context context) {
        super(context);
    }
}
