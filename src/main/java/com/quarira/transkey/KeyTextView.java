package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/** A restored masked character of the embedded keypad's input field. */
class KeyTextView extends TextView {
    KeyTextView(TransKeyCtrl owner, Context context) {
        super(context);
    }
}
