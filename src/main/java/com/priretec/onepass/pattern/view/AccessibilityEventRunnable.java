/*
 * Sends a spoken accessibility announcement for the pattern screen of the view held by a
 * PatternDelayedTask, but only while accessibility and touch exploration are both on. It reuses
 * the view's shared accessibilityEvent object. It fills that object with the title and content
 * texts that the display options leave visible.
 */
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
        // Both checks must pass on rootView, or nothing is built or sent.
        if (this.target.customView.rootView.isEnabled() && this.target.customView.rootView.isTouchExplorationEnabled()) {
            OnePassLogger.i(PatternDescLookup.decode(""), ObjectStringResolver.decode((Object) ""), PatternDescLookup.decode(""));
            // 16384 is AccessibilityEvent.TYPE_ANNOUNCEMENT, so services speak the collected text
            // rather than treating it as a focus or click change.
            this.target.customView.accessibilityEvent.setEventType(16384);
            this.target.customView.accessibilityEvent.setClassName(getClass().getName());
            this.target.customView.accessibilityEvent.setPackageName(this.target.customView.getContext().getPackageName());
            // authType 4 checks isHideRegistTitle and every other authType checks isHideAuthTitle;
            // in both branches the title goes in before the content, which sets the reading order.
            if (this.target.customView.authType == 4) {
                if (!this.target.customView.displayOptions.isHideRegistTitle()) {
                    this.target.customView.accessibilityEvent.getText().add(String.valueOf(this.target.customView.titleView.getText()));
                }
                if (!this.target.customView.displayOptions.isHideContent()) {
                    this.target.customView.accessibilityEvent.getText().add(String.valueOf(this.target.customView.contentView.getText()));
                }
            } else {
                if (!this.target.customView.displayOptions.isHideAuthTitle()) {
                    this.target.customView.accessibilityEvent.getText().add(String.valueOf(this.target.customView.titleView.getText()));
                }
                if (!this.target.customView.displayOptions.isHideContent()) {
                    this.target.customView.accessibilityEvent.getText().add(String.valueOf(this.target.customView.contentView.getText()));
                }
            }
            this.target.customView.rootView.sendAccessibilityEvent(this.target.customView.accessibilityEvent);
        }
    }
}
