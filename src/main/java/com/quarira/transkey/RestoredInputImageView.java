package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/** An input character image restored into the keypad view's input field. */
class RestoredInputImageView extends ImageView {
    RestoredInputImageView(TransKeyView owner, Context context) {
        super(context);
    }
}
