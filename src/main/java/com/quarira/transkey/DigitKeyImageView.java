package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/** An input character image restored into the dialog keypad's input field. */
class DigitKeyImageView extends ImageView {
    DigitKeyImageView(TransKeyDialog owner, Context context) {
        super(context);
    }
}
