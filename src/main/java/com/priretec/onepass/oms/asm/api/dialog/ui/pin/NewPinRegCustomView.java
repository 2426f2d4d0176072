package com.priretec.onepass.oms.asm.api.dialog.ui.pin;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The screen on which a user enters a new PIN to register it, on the secure keypad
 * (the app's onepass_custom_pin_reg layout).
 */
public class NewPinRegCustomView extends NewPinCustomView {
    public NewPinRegCustomView(Context context, AttributeSet attrs) {
        super(context, attrs, "onepass_custom_pin_reg");
    }
}
