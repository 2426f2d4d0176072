/*
 * Click handler for the pattern view that only writes a debug log entry; it changes no state and
 * dismisses nothing.
 */
package com.priretec.onepass.pattern.view;

import android.view.View;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.pattern.core.PatternSvrResultCode;
import com.priretec.onepass.pattern.patternlock.ObjectStringResolver;

class LogClickListener implements View.OnClickListener {
    final PatternCustomView customView;

    LogClickListener(PatternCustomView patternCustomView) {
        this.customView = patternCustomView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The clicked view v is not read, so the same listener behaves identically on any view.
        OnePassLogger.d("PatternCustomView", PatternSvrResultCode.decode(""), ObjectStringResolver.decode((Object) ""));
    }
}
