/*
 * Sends logged info text to the suite's detection report and error text to its error report,
 * reading holder.suite at each call rather than holding the suite itself.
 */
package com.ai.suite.license;

import com.eltenor.appiron.suite.AppIronSuite;

public class SuiteLogAdapter implements SuiteLogger
{
    public final SuiteHolder holder;

    public SuiteLogAdapter(SuiteHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void logInfo(String text)
    {
        AppIronSuite.reportDetect(holder.suite, text);
    }

    @Override
    public void logError(String text)
    {
        AppIronSuite.reportError(holder.suite, text);
    }
}
