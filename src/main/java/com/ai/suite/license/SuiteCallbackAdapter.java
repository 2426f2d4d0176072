/*
 * Forwards each result level from the SuiteCallback interface to the suite's static
 * notifyUpdateResult, along with the suite instance and logging flag fixed at construction.
 */
package com.ai.suite.license;

import com.eltenor.appiron.suite.AppIronSuite;

public class SuiteCallbackAdapter implements SuiteCallback
{
    public final AppIronSuite suite;
    public final boolean logEnabled;

    public SuiteCallbackAdapter(AppIronSuite suite, boolean logEnabled)
    {
        this.suite = suite;
        this.logEnabled = logEnabled;
    }

    @Override
    public void onResult(int level)
    {
        AppIronSuite.notifyUpdateResult(suite, level, logEnabled);
    }
}
