package com.priretec.onepass.oms.asm.api.dialog.ui.pin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The screen on which a user enters the PIN to log in, on the secure keypad.
 * Here it is only the view that the app's layouts hold; the authenticator gives it its behaviour.
 */
public class NewPinAuthCustomView extends FrameLayout {
    public NewPinAuthCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
