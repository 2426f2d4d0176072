package com.cynovio.android.logger;

import java.util.Map;

/**
 * Adds fields to log records before they are sent.
 */
public interface LogEnrichment {
    interface Enricher {
        /**
         * Returns the fields to add to (a copy of) the record.
         */
        Map<String, Object> enrich(LogData logData);
    }
}
