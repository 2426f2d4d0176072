package com.ai.suite.license;

public interface SuiteLogger
{
    /**
     * Log an information message
     * @param text message text
     */
    void logInfo(String text);

    /**
     * Log an error message
     * @param text error message
     */
    void logError(String text);
}
