package com.ai.suite.license;

import com.eltenor.appiron.suite.update.UpdateChecker;

/** The callback of a checker made with a timeout, until the caller sets its own: it logs the result. */
public class TimeoutUpdateCallback extends DefaultUpdateCallback {
    public TimeoutUpdateCallback(UpdateChecker checker) {
        super(checker);
    }
}
