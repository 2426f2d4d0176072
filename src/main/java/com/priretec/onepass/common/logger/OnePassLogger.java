package com.priretec.onepass.common.logger;

import android.util.Log;

import com.priretec.onepass.common.util.OPByteUtils;

/**
 * onePASS 로거: 로그 출력이 켜진 때만 logcat에 쓴다.
 */
public class OnePassLogger {

    private static String text(String sub, String msg) {
        return sub == null || sub.isEmpty() ? String.valueOf(msg) : sub + " " + msg;
    }

    public static void d(String tag, String sub, String msg) {
        if (OPLoggerManager.GetIsWritableLog()) Log.d(tag, text(sub, msg));
    }

    public static void i(String tag, String sub, String msg) {
        if (OPLoggerManager.GetIsWritableLog()) Log.i(tag, text(sub, msg));
    }

    public static void w(String tag, String sub, String msg) {
        if (OPLoggerManager.GetIsWritableLog()) Log.w(tag, text(sub, msg));
    }

    public static void e(String tag, String sub, String msg) {
        if (OPLoggerManager.GetIsWritableLog()) Log.e(tag, text(sub, msg));
    }

    public static void printHex(byte[] data) {
        printHex("OnePass", "", "", data);
    }

    public static void printHex(String title, byte[] data) {
        printHex("OnePass", "", title, data);
    }

    public static void printHex(String tag, String sub, String title, byte[] data) {
        if (data != null) d(tag, sub, title + OPByteUtils.byteArrayToHexString(data));
    }
}
