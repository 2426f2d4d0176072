package com.priretec.onepass.oms.asm.api.dialog.ui.pin;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The screen on which a user enters the PIN to log in, on the secure keypad
 * (the app's onepass_custom_pin_login layout).
 */
public class NewPinAuthCustomView extends NewPinCustomView {
    public NewPinAuthCustomView(Context context, AttributeSet attrs) {
        super(context, attrs, "onepass_custom_pin_login");
    }
}
