/*
 * Carries the outcome of a load: a ResultCode, a long handle, the ScannerType, a time and a
 * running flag. Until set, it reports ERR_EXPIRED, handle 0, ScannerType.ID and not running. The
 * three running-state methods lock on the instance, while getRunning and setRunning hand out or
 * replace the AtomicBoolean outside that lock.
 */
package com.dalvebex.idcr.result;

import com.dalvebex.idcr.types.ScannerType;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoadResult implements Cloneable {
    ResultCode code;
    long handle;
    ScannerType scannerType;
    long time;
    AtomicBoolean running;

    public LoadResult() {
        this.code = ResultCode.ERR_EXPIRED;
        this.handle = 0;
        this.scannerType = ScannerType.ID;
        this.time = 0;
        this.running = new AtomicBoolean(false);
    }

    @Override
    public LoadResult clone() {
        LoadResult clone;
        try {
            // Shallow copy first; running then gets a fresh AtomicBoolean with the current value,
            // so toggling the clone leaves the original unchanged.
            clone = (LoadResult) super.clone();
        } catch (CloneNotSupportedException e) {
            // This should not raise.
            clone = new LoadResult();
        }
        clone.code = this.code;
        clone.handle = this.handle;
        clone.scannerType = this.scannerType;
        clone.time = this.time;
        clone.running = new AtomicBoolean(this.running.get());
        return clone;
    }

    public ResultCode getCode() {
        return code;
    }

    public long getHandle() {
        return handle;
    }

    public AtomicBoolean getRunning() {
        return running;
    }

    public boolean isRunning() {
        // lock 필요 !!
        synchronized (this) {
            return this.running.get();
        }
    }

    public ScannerType getScannerType() {
        return this.scannerType;
    }

    public long getTime() {
        return this.time;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public void setHandle(long handle) {
        this.handle = handle;
    }

    /**
     * Stores the object itself, so any other holder of it sees the same running state.
     */
    public void setRunning(AtomicBoolean running) { this.running = running; }

    public void setRunningState(boolean state) {
        // lock !!
        synchronized (this) {
            this.running.set(state);
        }
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void toggleRunningState() {
        // lock !!
        synchronized (this) {
            // The read and the write happen under one lock, so two concurrent toggles on this
            // instance flip the flag twice rather than once.
            this.running.set(!this.running.get());
        }
    }
}
