package com.cynovio.android.push;

/**
 * 라이브러리의 빌드 정보 클래스.
 */
public final class PushBuildConfig {
    /**
     * 디버그 빌드 여부.
     */
    public static final boolean DEBUG = false;

    /**
     * 패키지 이름.
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.cynovio.android.push";

    /**
     * 빌드 타입.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 버전 정보.
     */
    public static final String VERSION_NAME = "1.9.3";
}
