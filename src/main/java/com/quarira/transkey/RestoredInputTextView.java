package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/** A restored masked character of the keypad view's input field. */
class RestoredInputTextView extends TextView {
    RestoredInputTextView(TransKeyView owner, Context context) {
        super(context);
    }
}
