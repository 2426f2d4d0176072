package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/** A masked character of the keypad view's input field. */
class InputTextView extends TextView {
    InputTextView(TransKeyView owner, Context context) {
        super(context);
    }
}
