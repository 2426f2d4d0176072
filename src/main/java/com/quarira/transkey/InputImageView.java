package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/** A typed key's image in the keypad view's input field. */
class InputImageView extends ImageView {
    InputImageView(TransKeyView owner, Context context) {
        super(context);
    }
}
