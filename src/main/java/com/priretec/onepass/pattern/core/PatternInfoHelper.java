/*
 * Stores, reads, counts and deletes Pattern2 records in one of two backends, chosen once in the
 * constructor: a PatternFileStore under the app's data directory when storageMode equals
 * PatternDesign.MODE_FILE, and a PatternDbManager otherwise. Every public method branches on
 * storageMode, and only the backend made in the constructor is non-null. Name-based operations
 * work only with the database backend; in file mode deleteByName, getByName and existsByName
 * return false or null without touching storage. deleteByIndex and getByIndex reject negative
 * indexes, and deleteByName and getByName reject null or empty names, before any backend call.
 */
package com.priretec.onepass.pattern.core;

import android.content.Context;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.pattern.api.PatternDesign;
import com.priretec.onepass.pattern.data.Pattern2;

public class PatternInfoHelper extends Object {

    private final static String logTag      = "PatternInfoHelper";
    private static int dbMode               = PatternDesign.MODE_DB;
    /**
     * fileMode is the only mode value compared anywhere; every other mode number falls through to
     * the database branch.
     */
    private static int fileMode             = PatternDesign.MODE_FILE;

    /**
     * Assigned only in the constructor; it decides which of dbStore and fileStore is non-null, so
     * changing it later would lead the methods to a null store.
     */
    private int storageMode                 = PatternDesign.MODE_DB;
    private PatternDbManager dbStore        = null;
    private PatternFileStore fileStore      = null;
    private String basePath;

    public PatternInfoHelper(Context applicationContext, String name, int storageMode) {
        OnePassLogger.d(logTag, logTag, PatternProcessor.decode(""));

        OnePassLogger.i(logTag, logTag, PatternMessages.decode("") + name);
        OnePassLogger.i(logTag, logTag, PatternProcessor.decode("") + storageMode);
        this.storageMode = storageMode;

        // basePath is the parent of the app's files directory, plus a decoded separator, plus
        // name. Only the file backend uses it.
        basePath = applicationContext.getFilesDir().getParent() + PatternMessages.decode("") + name;

        if (this.storageMode == fileMode) {
            this.fileStore = new PatternFileStore(this.basePath);
        } else {
            this.dbStore = new PatternDbManager(applicationContext);
        }

        OnePassLogger.d(logTag, logTag, PatternProcessor.decode(""));
    }

    public boolean deleteByIndex(int indexId) {
        boolean res = false;

        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));

        OnePassLogger.i(logTag, PatternMessages.decode(""), PatternProcessor.decode("") + indexId);

        // A negative index returns false before either backend is reached.
        if (indexId < 0) {
            OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
            OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
            return res;
        }

        if (this.storageMode == fileMode) {
            res = this.fileStore.removePattern(indexId);
        } else {
            res = this.dbStore.deleteByIndex(indexId);
        }

        OnePassLogger.i(logTag, PatternMessages.decode(""), PatternProcessor.decode("") + res);
        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
        return res;
    }

    public boolean deleteByName(String name) {
        boolean res = false;

        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));

        if ((name == null) || (name.isEmpty())) {
            OnePassLogger.w(logTag, PatternMessages.decode(""), PatternProcessor.decode("") + name);
            OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
            return res;
        }

        OnePassLogger.i(logTag, PatternMessages.decode(""), PatternProcessor.decode("") + name);

        // The file backend offers no name lookup, so deletion by name always reports false here.
        if (this.storageMode == fileMode) {
            res = false;
        } else {
            res = this.dbStore.deleteById(name);
        }

        OnePassLogger.i(logTag, PatternMessages.decode(""), PatternProcessor.decode("") + res);
        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
        return res;
    }

    /**
     * Returns the backend's count directly; nothing is filtered or cached.
     */
    public int count() {
        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));

        int res = 0;

        if (this.storageMode == fileMode) {
            res = this.fileStore.count();
        } else {
            res = this.dbStore.getPatternCount();
        }

        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
        return res;
    }

    public Pattern2 getByIndex(int indexId) {
        Pattern2 ptn = null;

        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));

        OnePassLogger.i(logTag, PatternMessages.decode(""), PatternProcessor.decode("") + indexId);

        // A negative index gives null, the same result as a missing pattern.
        if (indexId < 0) {
            OnePassLogger.i(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
            OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
            return ptn;
        }

        if (this.storageMode == fileMode) {
            ptn = this.fileStore.getPattern(indexId);
        } else {
            ptn = this.dbStore.getPattern(indexId);
        }

        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
        return ptn;
    }

    public Pattern2 getByName(String name) {
        Pattern2 ptn = null;

        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));

        if ((name == null) || (name.isEmpty())) {
            OnePassLogger.w(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
            OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
            return ptn;
        }

        OnePassLogger.i(logTag, PatternMessages.decode(""), PatternProcessor.decode("") + name);

        if (this.storageMode == fileMode) {
            ptn = null;
        } else {
            ptn = this.dbStore.getPatternById(name);
        }

        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
        return ptn;
    }

    public void clear() {
        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));

        // Exceptions from either backend are caught and only their message is logged, so a caller
        // cannot tell whether clear() emptied the store.
        try {
            if (this.storageMode == fileMode) {
                this.fileStore.clearAll();
            } else {
                this.dbStore.deleteAllPatterns();
            }
        } catch (Exception ex) {
            OnePassLogger.e(logTag, PatternMessages.decode(""), PatternProcessor.decode("") + ex.getMessage());
        }

        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
    }

    /**
     * Unlike getByIndex, this method has no negative-index check, so any value reaches the
     * backend. File mode decides existence by loading the whole pattern, while the database
     * answers through isRegistered.
     */
    public boolean existsByIndex(int indexId) {
        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));

        boolean res = false;
        Pattern2 ptn = null;

        OnePassLogger.i(logTag, PatternMessages.decode(""), PatternProcessor.decode("") + indexId);

        if (this.storageMode == fileMode) {
            ptn = this.fileStore.getPattern(indexId);
            if (ptn != null) {
                res = true;
            } else {
                res = false;
            }
        } else {
            res = this.dbStore.isRegistered(indexId);
        }

        OnePassLogger.i(logTag, PatternMessages.decode(""), PatternProcessor.decode("") + res);
        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
        return res;
    }

    public boolean existsByName(String name) {
        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));

        boolean res = false;

        OnePassLogger.i(logTag, PatternMessages.decode(""), PatternProcessor.decode("") + name);

        // File mode reports false for any name, and the database call gets name without a null or
        // empty check.
        if (this.storageMode == fileMode) {
            res = false;
        } else {
            res = this.dbStore.isRegistered(name);
        }

        OnePassLogger.i(logTag, PatternMessages.decode(""), PatternProcessor.decode("") + res);
        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
        return res;
    }

    public boolean save(Pattern2 ptn) {
        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));

        boolean res = false;

        // A null pattern returns false and is not passed to a backend.
        if ((ptn == null) || (ptn.equals("")) ) {
            OnePassLogger.w(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
            OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
            return res;
        }

        if (this.storageMode == fileMode) {
            // The backend's boolean is returned as is; neither branch retries or logs the failure.
            res = this.fileStore.putPattern(ptn);
        } else {
            res = this.dbStore.savePattern(ptn);
        }

        OnePassLogger.d(logTag, PatternMessages.decode(""), PatternProcessor.decode(""));
        return res;
    }
}
