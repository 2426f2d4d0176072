package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/** A masked input character of the dialog keypad's input field. */
class KeyImageButtonView extends ImageView {
    KeyImageButtonView(TransKeyDialog owner, Context context) {
        super(context);
    }
}
