/*
 * Holds the state of one pattern authentication run for a PatternAuthView: the auth type, a
 * private copy of the password, a tag, restore and result bundles, and a timeout. schedule posts
 * timeoutTask on the session's handler after timeoutMillis, and cancel removes it. A session that
 * ends early must call cancel to stop the timeout from firing. wipe clears the stored password
 * copy once it is no longer needed.
 */
package com.priretec.onepass.pattern.view;

import android.os.Bundle;

import com.priretec.onepass.common.handler.OPHandler;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.pattern.PatternDescLookup;
import com.priretec.onepass.pattern.core.PatternUtility;

class PatternAuthSession {
    final PatternAuthView authView;
    int authType = 0;
    long timeoutMillis;
    char[] password = null;
    String tag = null;
    Bundle restoreBundle = null;
    /**
     * timeoutTask is posted to and removed from this handler, and both calls must use this same
     * instance for cancel to find the task.
     */
    OPHandler handler = new OPHandler();
    Bundle resultBundle = null;
    /**
     * Receives this session when the field is initialised.
     */
    Runnable timeoutTask = new TimeoutTask(this);

    PatternAuthSession(PatternAuthView patternAuthView, long startedAt, long timeoutMillis, int authType, char[] password) {
        this.authView = patternAuthView;
        OnePassLogger.d("PatternAuthView", PatternDescLookup.decode(""), PatternDescLookup.decode(""));
        OnePassLogger.i("PatternAuthView", PatternDescLookup.decode(""), new StringBuilder().insert(0, PatternDescLookup.decode("")).append(authType).toString());
        this.timeoutMillis = timeoutMillis;
        this.authType = authType;
        // A null password leaves the field null. Otherwise the session keeps its own clone, so
        // passing the caller's array to wipeChars does not touch the stored copy.
        if (password != null) {
            this.password = (char[]) password.clone();
            PatternUtility.wipeChars(password);
        }
        OnePassLogger.d("PatternAuthView", PatternDescLookup.decode(""), PatternDescLookup.decode(""));
    }

    public void setResultBundle(Bundle result) {
        OnePassLogger.d("PatternAuthView", PatternDescLookup.decode(""), PatternDescLookup.decode(""));
        this.resultBundle = result;
        OnePassLogger.d("PatternAuthView", PatternDescLookup.decode(""), PatternDescLookup.decode(""));
    }

    // Lets other classes set the private tag.
    static void updateTag(PatternAuthSession session, String tag) {
        session.setTag(tag);
    }

    private void setTag(String tag) {
        OnePassLogger.d("PatternAuthView", PatternDescLookup.decode(""), PatternDescLookup.decode(""));
        this.tag = tag;
        OnePassLogger.d("PatternAuthView", PatternDescLookup.decode(""), PatternDescLookup.decode(""));
    }

    final void schedule() {
        OnePassLogger.d("PatternAuthView", PatternDescLookup.decode(""), PatternDescLookup.decode(""));
        this.handler.postDelayed(this.timeoutTask, this.timeoutMillis);
        OnePassLogger.d("PatternAuthView", PatternDescLookup.decode(""), PatternDescLookup.decode(""));
    }

    final void cancel() {
        OnePassLogger.d("PatternAuthView", PatternDescLookup.decode(""), PatternDescLookup.decode(""));
        OPHandler handler = this.handler;
        if (handler != null) {
            // Passes the same timeoutTask instance that schedule posted, which lets the removal
            // match that posting.
            handler.removeCallbacks(this.timeoutTask);
        }
        OnePassLogger.d("PatternAuthView", PatternDescLookup.decode(""), PatternDescLookup.decode(""));
    }

    final void setRestoreBundle(Bundle data) {
        OnePassLogger.d("PatternAuthView", PatternDescLookup.decode(""), PatternDescLookup.decode(""));
        this.restoreBundle = data;
        OnePassLogger.d("PatternAuthView", PatternDescLookup.decode(""), PatternDescLookup.decode(""));
    }

    final void wipe() {
        OnePassLogger.d("PatternAuthView", PatternDescLookup.decode(""), PatternDescLookup.decode(""));
        // The stored copy should not be used after this; the caller's original array was already
        // passed to wipeChars in the constructor.
        PatternUtility.wipeChars(this.password);
        OnePassLogger.d("PatternAuthView", PatternDescLookup.decode(""), PatternDescLookup.decode(""));
    }
}
