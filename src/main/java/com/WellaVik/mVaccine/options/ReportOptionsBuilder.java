/*
 * Builds a ScanFlags from three report flags set through chainable setters; sendLog and
 * reportEnabled start true, uploadResult starts false.
 */
package com.WellaVik.mVaccine.options;

public final class ReportOptionsBuilder {
    private boolean reportEnabled = true;
    private boolean sendLog = true;
    private boolean uploadResult;

    public final ReportOptionsBuilder setSendLog(boolean z) {
        this.sendLog = z;
        return this;
    }

    public final ReportOptionsBuilder setReportEnabled(boolean z) {
        this.reportEnabled = z;
        return this;
    }

    public final ReportOptionsBuilder setUploadResult(boolean z) {
        this.uploadResult = z;
        return this;
    }

    public final ScanFlags build() {
        // ScanFlags receives sendLog first and reportEnabled second, the reverse of the field
        // declarations.
        return new ScanFlags(this.sendLog, this.reportEnabled, this.uploadResult);
    }
}
