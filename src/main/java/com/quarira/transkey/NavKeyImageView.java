package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/** A masked input character of the embedded keypad's input field. */
class NavKeyImageView extends ImageView {
    NavKeyImageView(TransKeyCtrl owner, Context context) {
        super(context);
    }
}
