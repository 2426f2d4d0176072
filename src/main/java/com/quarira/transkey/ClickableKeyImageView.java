package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/** A typed key's image in the dialog keypad's input field. */
class ClickableKeyImageView extends ImageView {
    ClickableKeyImageView(TransKeyDialog owner, Context context) {
        super(context);
    }
}
