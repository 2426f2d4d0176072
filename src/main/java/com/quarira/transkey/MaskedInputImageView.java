package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/** A masked input character of the keypad view's input field. */
class MaskedInputImageView extends ImageView {
    MaskedInputImageView(TransKeyView owner, Context context) {
        super(context);
    }
}
