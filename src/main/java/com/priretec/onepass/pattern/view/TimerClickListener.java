/*
 * Forwards a click on its view to PatternAuthView.setTimer, whichever view was clicked.
 */
package com.priretec.onepass.pattern.view;

import android.view.View;

class TimerClickListener implements View.OnClickListener {
    final PatternAuthView authView;

    TimerClickListener(PatternAuthView patternAuthView) {
        this.authView = patternAuthView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.authView.setTimer();
    }
}
