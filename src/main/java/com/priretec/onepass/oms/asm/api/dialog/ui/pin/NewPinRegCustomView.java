package com.priretec.onepass.oms.asm.api.dialog.ui.pin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The screen on which a user enters a new PIN to register it, on the secure keypad.
 * Here it is only the view that the app's layouts hold; the authenticator gives it its behaviour.
 */
public class NewPinRegCustomView extends FrameLayout {
    public NewPinRegCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
