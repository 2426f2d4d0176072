package com.cynovio.android.push;

import com.cynovio.android.CynoVioLog;

/**
 * Push 메시지 로그 처리를 위한 클래스.
 */
public class PushLog {
    /**
     * Debug 로그를 출력한다.
     *
     * @param tag 로그 태그
     * @param msg 디버그 문자열
     */
    public static void d(String tag, String msg) {
        CynoVioLog.d(tag, msg);
    }

    /**
     * Error 로그를 출력한다.
     *
     * @param tag 로그 태그
     * @param msg 에러 문자열
     */
    public static void e(String tag, String msg) {
        CynoVioLog.e(tag, msg);
    }

    /**
     * Error 로그를 출력한다.
     *
     * @param tag       로그 태그
     * @param msg       로그 문자열
     * @param throwable 발생한 예외
     */
    public static void e(String tag, String msg, Throwable throwable) {
        // A null throwable falls back to the two-argument form, so CynoVioLog never receives a
        // null throwable.
        if (throwable == null) {
            CynoVioLog.e(tag, msg);
        } else {
            CynoVioLog.e(tag, msg, throwable);
        }
    }

    /**
     * Information 로그를 출력한다.
     *
     * @param tag 로그 태그
     * @param msg 로그 문자열
     */
    public static void i(String tag, String msg) {
        CynoVioLog.i(tag, msg);
    }

    /**
     * Warning 로그를 출력한다.
     *
     * @param tag 로그 태그
     * @param msg 로그 문자열
     */
    public static void w(String tag, String msg) {
        CynoVioLog.w(tag, msg);
    }

    /**
     * Warning 로그를 출력한다.
     *
     * @param tag       로그 태그
     * @param msg       로그 문자열
     * @param throwable 발생한 예외
     */
    public static void w(String tag, String msg, Throwable throwable) {
        // Same null fallback as the error variant.
        if (throwable == null) {
            CynoVioLog.w(tag, msg);
        } else {
            CynoVioLog.w(tag, msg, throwable);
        }
    }
}
