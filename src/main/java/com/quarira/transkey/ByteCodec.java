package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/** An input character image restored into the embedded keypad's input field. */
class ByteCodec extends ImageView {
    ByteCodec(TransKeyCtrl owner, Context context) {
        super(context);
    }
}
