/*
 * Turns each click on the view it is attached to into a setTimer call on the custom view's pattern
 * controller.
 */
package com.priretec.onepass.pattern.view;

import android.view.View;

class PatternClickListener implements View.OnClickListener {
    final PatternCustomView customView;

    PatternClickListener(PatternCustomView customView) {
        this.customView = customView;
    }

    @Override
    public void onClick(View view) {
        this.customView.patternController.setTimer();
    }
}
