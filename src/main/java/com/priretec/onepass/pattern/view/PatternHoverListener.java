/*
 * On each hover event, sets the hover view's content description from a string resource looked up
 * by name, then calls the pattern controller's isPatternInputed.
 */
package com.priretec.onepass.pattern.view;

import android.view.MotionEvent;
import android.view.View;

import com.priretec.onepass.pattern.core.PatternFileStore;
import com.priretec.onepass.pattern.core.PatternMessages;

class PatternHoverListener implements View.OnHoverListener {
    final PatternCustomView customView;

    PatternHoverListener(PatternCustomView customView) {
        this.customView = customView;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        this.customView.hoverView.setContentDescription(this.customView.context.getResources().getString(this.customView.getResourceId(PatternMessages.decode(""), PatternFileStore.decode(""))));
        this.customView.patternController.isPatternInputed();
        // Returning false leaves the hover event not consumed by this listener.
        return false;
    }
}
