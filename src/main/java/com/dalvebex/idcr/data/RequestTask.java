/*
 * Carries one scan request: the ScanConfig with the image, a FrameConfig, optional before and
 * after callbacks, a buffer-clearing flag and timing data. ScannerController.scan rejects a task
 * whose ScanConfig is null, which this constructor does not prevent.
 */
package com.dalvebex.idcr.data;

public class RequestTask {

    private Callbacks callbacks = null;
    private boolean clearBuffer = false;
    private FrameConfig frameConfig;
    /**
     * Stamped when the task object is created, not when it is submitted; call setRequestTime to
     * restart it.
     */
    private long requestTime = System.currentTimeMillis();
    private ScanConfig scanConfig = null;
    private long timeout = 30000;

    public RequestTask(ScanConfig scanConfig) {
        this.frameConfig = new FrameConfig();
        this.scanConfig = scanConfig;
    }

    public Callbacks getCallbacks() {
        return callbacks;
    }

    public FrameConfig getFrameConfig() {
        return frameConfig;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public ScanConfig getScanConfig() {
        return scanConfig;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isClearBuffer() {
        return clearBuffer;
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setClearBuffer(boolean clearBuffer) {
        this.clearBuffer = clearBuffer;
    }

    public void setFrameConfig(FrameConfig frameConfig) {
        this.frameConfig = frameConfig;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setScanConfig(ScanConfig scanConfig) {
        this.scanConfig = scanConfig;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    private interface CallbackInterface {
        public abstract void onAfterProcess();

        public abstract void onBeforeProcess();
    }

    /**
     * Both hooks do nothing here; subclass and override only the ones needed, since the interface
     * itself is private to this class.
     */
    public static class Callbacks implements CallbackInterface {
        @Override
        public void onAfterProcess() {

        }

        @Override
        public void onBeforeProcess() {

        }
    }
}
