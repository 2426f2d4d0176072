package com.cynovio.android.push.flow;

/**
 * One push operation, run by {@link #execute()}; its result goes to a callback on the UI thread.
 */
public interface PushFlow {
    void execute();
}
