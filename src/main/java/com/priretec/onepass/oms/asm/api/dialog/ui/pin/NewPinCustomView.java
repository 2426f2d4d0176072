package com.priretec.onepass.oms.asm.api.dialog.ui.pin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priretec.onepass.oms.R;
import com.priretec.onepass.oms.listener.OPPinValidateCallback;
import com.priretec.onepass.oms.listener.OPPinValidateListener;
import com.quarira.transkey.ITransKeyActionListener;
import com.quarira.transkey.TransKeyCtrl;

/**
 * A PIN screen: the app's PIN layout (by name) with the secure keypad in its keypadContainer. The entered
 * PIN (encrypted by the keypad) goes to the PIN listener; a refused or cancelled keypad shows its error in pin_err.
 */
abstract class NewPinCustomView extends FrameLayout implements ITransKeyActionListener, OPPinValidateCallback {
    private final TransKeyCtrl transKey;
    private OPPinValidateListener pinListener;
    private byte[] pin;

    NewPinCustomView(Context context, AttributeSet attrs, String layoutName) {
        super(context, attrs);
        int layout = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
        }
        FrameLayout container = findViewById(R.id.keypadContainer);
        RelativeLayout balloon = findViewById(R.id.keypadBallon);
        // the keypad lives in a screen: outside an activity the view is only the layout
        transKey = inActivity(context) ? new TransKeyCtrl(context) : null;
        if (container != null && transKey != null) {
            transKey.init(new Intent(), container, balloon);
            transKey.setTransKeyListener(this);
            transKey.showKeypad(4);
        }
    }

    private static boolean inActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return true;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    public void setPinValidateListener(OPPinValidateListener listener) {
        this.pinListener = listener;
    }

    public byte[] getPin() {
        return pin;
    }

    @Override
    public void done(Intent data) {
        String secureData = data.getStringExtra("");
        pin = secureData == null ? null : secureData.getBytes();
        if (pinListener != null) {
            try {
                pinListener.onValidate(pin, this);
            } catch (Exception e) {
                showError(e.getMessage());
            }
        }
    }

    @Override
    public void cancel(Intent data) {
        showError(data == null ? null : data.getStringExtra(""));
    }

    private void showError(String error) {
        TextView err = findViewById(R.id.pin_err);
        if (err != null) {
            err.setText(error);
            err.setVisibility(View.VISIBLE);
        }
    }
}
