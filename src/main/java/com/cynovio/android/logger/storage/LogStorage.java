package com.cynovio.android.logger.storage;

import com.cynovio.android.logger.LogBatch;

/**
 * Keeps batches that could not be sent yet.
 */
interface LogStorage {
    LogBatch poll() throws Exception;

    boolean delete(LogBatch batch);

    void save(LogBatch batch) throws Exception;

    int size();
}
