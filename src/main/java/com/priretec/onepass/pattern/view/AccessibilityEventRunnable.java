package com.priretec.onepass.pattern.view;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.pattern.PatternDescLookup;
import com.priretec.onepass.pattern.patternlock.ObjectStringResolver;

class AccessibilityEventRunnable implements Runnable {
    final PatternDelayedTask target;

    AccessibilityEventRunnable(PatternDelayedTask delayedTask) {
        this.target = delayedTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.target.view.rootView.isEnabled() && this.target.view.rootView.isTouchExplorationEnabled()) {
            OnePassLogger.i(PatternDescLookup.decode(""), ObjectStringResolver.decode((Object) ""), PatternDescLookup.decode(""));
            this.target.view.accessibilityEvent.setEventType(16384);
            this.target.view.accessibilityEvent.setClassName(getClass().getName());
            this.target.view.accessibilityEvent.setPackageName(this.target.view.getContext().getPackageName());
            if (this.target.view.authType == 4) {
                if (!this.target.view.displayOptions.isHideRegistTitle()) {
                    this.target.view.accessibilityEvent.getText().add(String.valueOf(this.target.view.titleView.getText()));
                }
                if (!this.target.view.displayOptions.isHideContent()) {
                    this.target.view.accessibilityEvent.getText().add(String.valueOf(this.target.view.contentView.getText()));
                }
            } else {
                if (!this.target.view.displayOptions.isHideAuthTitle()) {
                    this.target.view.accessibilityEvent.getText().add(String.valueOf(this.target.view.titleView.getText()));
                }
                if (!this.target.view.displayOptions.isHideContent()) {
                    this.target.view.accessibilityEvent.getText().add(String.valueOf(this.target.view.contentView.getText()));
                }
            }
            this.target.view.rootView.sendAccessibilityEvent(this.target.view.accessibilityEvent);
        }
    }
}
