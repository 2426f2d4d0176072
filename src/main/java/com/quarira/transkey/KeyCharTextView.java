package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/** A restored masked character of the dialog keypad's input field. */
class KeyCharTextView extends TextView {
    KeyCharTextView(TransKeyDialog owner, Context context) {
        super(context);
    }
}
