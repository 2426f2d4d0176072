package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/**
 * One key of a keypad. keyCode is the key's index in its keypad's key table, or a function:
 * -1 shuffle, -2 special characters, -3 back, -4 space, -5 done, -6 shift, -8 backspace, -9 blank,
 * -10 close.
 */
public class KeypadKey extends ImageView {
    public int keyCode;
    /** The key's column; 0 is the first and 10 the last of a full row. */
    public int column;
    public int keyLeft;
    public int keyTop;
    public int keyRight;
    public int keyBottom;
    public int keyCenterX;

    public KeypadKey(Context context, int keyCode) {
        super(context);
        this.keyCode = keyCode;
    }
}
