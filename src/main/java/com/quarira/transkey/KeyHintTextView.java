package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/** A masked character of the embedded keypad's input field. */
class KeyHintTextView extends TextView {
    KeyHintTextView(TransKeyCtrl owner, Context context) {
        super(context);
    }
}
