package com.quarira.transkey;

import android.content.Context;

/** A key placed in a keypad layout, found by where it is touched. */
public class KeyButton extends KeypadKey {
    /** The key's value: its character, or its function code. */
    public int keyId;

    public KeyButton(Context context, int keyCode) {
        super(context, keyCode);
    }

    /** Places the key: value, left and top, width and height in pixels, row and column, image name. */
    public void setKeyInfo(int keyValue, int x, int y, int width, int height, int row, int col, String label) {
        keyId = keyValue;
        keyLeft = x;
        keyTop = y;
        keyRight = x + width;
        keyBottom = y + height;
        keyCenterX = x + width / 2;
        column = col;
    }
}
