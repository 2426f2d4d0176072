package com.cynovio.android.logger.filter;

import com.cynovio.android.logger.LogData;

/**
 * Keeps matching records from being sent.
 */
public interface LogFilter {
    boolean isEnabled();

    /**
     * Returns 1 for a record to drop, 0 for one to send.
     */
    int filter(LogData logData);
}
