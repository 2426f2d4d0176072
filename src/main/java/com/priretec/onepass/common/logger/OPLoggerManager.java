package com.priretec.onepass.common.logger;

/**
 * 로그 출력/수집 설정
 */
public class OPLoggerManager {
    private static boolean writableLog;
    private static boolean collectLog;

    public static boolean GetIsWritableLog() {
        return writableLog;
    }

    public static boolean getIsCollectLog() {
        return collectLog;
    }
}
