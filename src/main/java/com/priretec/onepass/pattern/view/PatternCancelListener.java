/*
 * Handles the cancel button of the pattern view. When patternCore reports a pattern as input, the
 * click does nothing. Otherwise it logs according to viewType, reports the cancellation through
 * resultSender, and dismisses the view.
 */
package com.priretec.onepass.pattern.view;

import android.view.View;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.pattern.core.PatternProcessor;
import com.priretec.onepass.pattern.patternlock.ObjectStringResolver;

class PatternCancelListener implements View.OnClickListener {
    final PatternCustomView customView;

    PatternCancelListener(PatternCustomView patternCustomView) {
        this.customView = patternCustomView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.customView.patternCore.isPatternInputed()) {
            return;
        }
        // Only viewType values 4, 5 and 7 write a log line; any other value goes straight to the
        // cancel result.
        int i = this.customView.viewType;
        if (i == 4) {
            OnePassLogger.i("", PatternProcessor.decode(""), ObjectStringResolver.decode((Object) ""));
        } else if (this.customView.viewType == 5) {
            OnePassLogger.i("", PatternProcessor.decode(""), ObjectStringResolver.decode((Object) ""));
        } else if (this.customView.viewType == 7) {
            OnePassLogger.i("", PatternProcessor.decode(""), ObjectStringResolver.decode((Object) ""));
        }
        this.customView.resultSender.setSendResult(false);
        if (!this.customView.resultSender.isSendResult()) {
            this.customView.resultSender.sendCancel();
        }
        // Dismissal comes last, after the cancel has been handed to resultSender.
        this.customView.dismissView();
    }
}
