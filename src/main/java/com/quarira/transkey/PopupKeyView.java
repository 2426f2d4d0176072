package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/** A typed key's image in the embedded keypad's input field. */
class PopupKeyView extends ImageView {
    PopupKeyView(TransKeyCtrl owner, Context context) {
        super(context);
    }
}
