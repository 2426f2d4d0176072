package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/** A masked character of the dialog keypad's input field. */
class MaskTextView2 extends TextView {
    MaskTextView2(TransKeyDialog owner, Context context) {
        super(context);
    }
}
