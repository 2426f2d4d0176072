package com.ai.suite.license;

import android.util.Log;

import com.eltenor.appiron.suite.update.UpdateChecker;

/** An update checker's callback until the caller sets its own: it logs the result. */
public class DefaultUpdateCallback implements SuiteCallback {
    public final UpdateChecker checker;

    public DefaultUpdateCallback(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onResult(int result) {
        Log.i(checker.logTag, "update result " + result);
    }
}
