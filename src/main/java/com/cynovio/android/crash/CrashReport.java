/*
 * Builds an immutable crash report from four strings (message, style, symbol method and dump
 * data). The builder gathers them through chained setters, and build() hands the builder to the
 * private constructor, which checks each field with Validate.notNullOrEmpty before copying it into
 * final fields.
 */
package com.cynovio.android.crash;

import com.cynovio.android.util.Validate;

/**
 * Represents crash report.
 * <p>
 * Use this only if custom crash report is needed.
 * You want to create new {@code CrashReport}, use {@link CrashReportBuilder}.
 */
public class CrashReport {


    private final String message;
    private final String style;
    private final String symbolMethod;
    private final String dumpData;


    /**
     * Setters store whatever they get, null included; the values are checked only here, when
     * build() runs.
     */
    private CrashReport(CrashReportBuilder builder) {
        Validate.notNullOrEmpty(builder.message, "Crash message cannot be null or empty.");
        Validate.notNullOrEmpty(builder.style, "Crash style cannot be null or empty.");
        Validate.notNullOrEmpty(builder.symbolMethod, "Crash symbol method cannot be null or empty.");
        Validate.notNullOrEmpty(builder.dumpData, "Dump data cannot be null ro empty");

        // The fields are assigned only after all four checks, and since they are final, later
        // setter calls on the same builder leave this report unchanged.
        message = builder.message;
        style = builder.style;
        symbolMethod = builder.symbolMethod;
        dumpData = builder.dumpData;
    }


    public static CrashReportBuilder builder() {
        return new CrashReportBuilder();
    }


    public String getMessage() {
        return message;
    }


    public String getStyle() {
        return style;
    }


    public String getSymbolMethod() {
        return symbolMethod;
    }


    public String getDumpData() {
        return dumpData;
    }


    public static class CrashReportBuilder {


        /**
         * This field is public, unlike the other three, so it can also be set directly without
         * setMessage; build() checks it the same way.
         */
        public String message;
        private String style;
        private String symbolMethod;
        private String dumpData;


        private CrashReportBuilder() {
        }


        public CrashReportBuilder setMessage(String message) {
            this.message = message;
            return this;
        }


        /**
         * Each call makes a new report from the builder's current values, so one builder can
         * produce several reports.
         */
        public CrashReport build() {
            return new CrashReport(this);
        }


        public CrashReportBuilder setStyle(String style) {
            this.style = style;
            return this;
        }


        public CrashReportBuilder setSymbolMethod(String symbolMethod) {
            this.symbolMethod = symbolMethod;
            return this;
        }


        public CrashReportBuilder setDumpData(String dumpData) {
            this.dumpData = dumpData;
            return this;
        }

    }

}
