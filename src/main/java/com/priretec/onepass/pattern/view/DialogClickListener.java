/*
 * Closes the pattern view when any dialog button is pressed.
 */
package com.priretec.onepass.pattern.view;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final PatternCustomView customView;

    DialogClickListener(PatternCustomView patternCustomView) {
        this.customView = patternCustomView;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // The button index in which is ignored, so every button behaves the same.
        this.customView.dismissView();
    }
}
