/*
 * Compile-time constants describing this build: a release, non-debug build with its application
 * id, flavor and version name.
 */
package com.priretec.onepass.oms;

public final class BuildInfo {

    public static final String flavor = "defaultAssets";
    public static final boolean debug = false;
    public static final String applicationId = "com.priretec.onepass.oms";
    public static final String buildType = "release";
    public static final String versionName = "2.0.7.0";
    public static final String flavorTag = "";
}
