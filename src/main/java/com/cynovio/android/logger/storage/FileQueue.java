package com.cynovio.android.logger.storage;

import com.cynovio.android.logger.LogData;

import java.io.File;
import java.util.ArrayDeque;

/**
 * The log files of a storage, oldest first.
 */
class FileQueue extends ArrayDeque<ObjectsFile<LogData>> {
    private static final long serialVersionUID = 1L;

    FileQueue(FileListing listing) {
        for (File file : listing) {
            add(new ObjectsFile<LogData>(file));
        }
    }
}
