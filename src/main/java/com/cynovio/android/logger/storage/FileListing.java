package com.cynovio.android.logger.storage;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * The files of a directory that pass a filter, oldest first.
 */
class FileListing extends ArrayList<File> {
    private static final long serialVersionUID = 1L;

    FileListing(File directory, FilenameFilter filter) {
        File[] files = directory.listFiles(filter);
        if (files != null) {
            addAll(Arrays.asList(files));
        }
        Collections.sort(this, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
    }
}
