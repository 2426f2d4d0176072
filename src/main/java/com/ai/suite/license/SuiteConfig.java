/*
 * Fixed settings for the service: display name, notification text, files directory, preference
 * file name and keys, and default values.
 */
package com.ai.suite.license;

/**
 * 서비스 기본 설정값.
 */
public final class SuiteConfig {

    /**
     * As a compile-time constant, this value is fixed into callers when they are compiled.
     */
    public static final boolean debugEnabled = false;


    // AppIron Service

    public static final String serviceName = "AppIron 3.0.1 Service";
    public static final String realtimeDetectingMessage = "AppIron 3.0.1 실시간 탐지 중입니다.";
    public static final String filesDirName = "appiron_suite_files";

    public static final int initialCount = 0;
    public static final int defaultTimeInterval = 30;


    // Preferences

    public static final String prefsName = "appiron_suite_pref";
    public static final String timeIntervalKey = "timeInterval";
    public static final String delayTimeKey = "delayTime";

    public static final String defaultIndex = "0";
    public static final String updateIndexKey = "suite_update_index";
    public static final String updateType = "update";
}
