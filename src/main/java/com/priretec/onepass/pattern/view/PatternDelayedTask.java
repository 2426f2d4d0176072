/*
 * Runs an AccessibilityEventRunnable, built around this object, on its own OPHandler after a fixed
 * delay each time schedule() is called.
 */
package com.priretec.onepass.pattern.view;

import com.priretec.onepass.common.handler.OPHandler;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.pattern.patternlock.ObjectStringResolver;
import com.priretec.onepass.pattern.util.PatternTextDecoder;

class PatternDelayedTask {
    final PatternCustomView customView;
    OPHandler handler;
    Runnable task;
    private long delay;

    PatternDelayedTask(PatternCustomView customView, long interval, long delay) {
        this.customView = customView;
        this.handler = new OPHandler();
        this.task = new AccessibilityEventRunnable(this);
        OnePassLogger.d("PatternCustomView", PatternTextDecoder.decode((Object) ""), ObjectStringResolver.resolve((Object) ""));
        OnePassLogger.i("PatternCustomView", PatternTextDecoder.decode((Object) ""), (new StringBuilder()).insert(0, ObjectStringResolver.resolve((Object) "")).append(delay).toString());
        // Only delay is kept. Construction just prepares the handler and task, so nothing runs
        // until schedule().
        this.delay = delay;
        OnePassLogger.d("PatternCustomView", PatternTextDecoder.decode((Object) ""), ObjectStringResolver.resolve((Object) ""));
    }

    final void schedule() {
        // Each call posts the same Runnable instance with the stored delay, counted from this
        // call.
        this.handler.postDelayed(this.task, this.delay);
    }
}
