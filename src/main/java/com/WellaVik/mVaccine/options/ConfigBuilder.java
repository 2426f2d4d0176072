/*
 * Collects a level, a retry limit and a logging flag through chainable setters, then build()
 * passes them into a new ScanResult2.
 */
package com.WellaVik.mVaccine.options;

public final class ConfigBuilder {
    private boolean enableLog = true;
    private int level;
    private int maxRetries;

    public final ConfigBuilder setLevel(int d) {
        this.level = d;
        return this;
    }

    public final ConfigBuilder setMaxRetries(int n) {
        this.maxRetries = n;
        return this;
    }

    public final ConfigBuilder setEnableLog(boolean enabled) {
        this.enableLog = enabled;
        return this;
    }

    /**
     * Arguments go in the order level, maxRetries, enableLog; values never set stay 0, 0 and true.
     */
    public final ScanResult2 build() {
        return new ScanResult2(this.level, this.maxRetries, this.enableLog);
    }
}
