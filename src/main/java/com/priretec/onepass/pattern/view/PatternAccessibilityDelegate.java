/*
 * Filters accessibility events that bubble up from the pattern view's children. Three event types
 * are dropped here, and every other type goes through the default delegate handling.
 */
package com.priretec.onepass.pattern.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.pattern.PatternConstants;
import com.priretec.onepass.pattern.PatternDescLookup;

class PatternAccessibilityDelegate extends View.AccessibilityDelegate {
    final PatternCustomView customView;

    PatternAccessibilityDelegate(PatternCustomView customView) {
        this.customView = customView;
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        // content-change, announcement and accessibility-focus events are not passed on
        switch (event.getEventType()) {
            case 2048:
            case 16384:
            case 32768:
                OnePassLogger.d("PatternCustomView", PatternDescLookup.lookup(""), PatternConstants.xorDecode(""));
                // Returning false tells the parent not to send the event on, so these types never
                // reach accessibility services from this host.
                return false;
            default:
                OnePassLogger.d("PatternCustomView", PatternDescLookup.lookup(""), PatternConstants.xorDecode(""));
                // Only the types not listed above reach the platform's normal forwarding.
                return super.onRequestSendAccessibilityEvent(host, child, event);
        }
    }
}
