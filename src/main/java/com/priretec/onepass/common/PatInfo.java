/*
 * Holds build metadata as compile-time constants, which Java copies into every class that uses
 * them, so dependent classes must be recompiled when a value changes.
 */
package com.priretec.onepass.common;

public final class PatInfo {

    public static final String version = "2.0.7.0";
    public static final String suffix = "";
    public static final String defaultMode = "defaultVICmOver";
    public static final boolean debug = false;
    public static final String buildType = "release";
    public static final String basePackage = "com.priretec.onepass.common";

}
