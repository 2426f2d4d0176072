package com.taltelin.kpay.appiron;

public class AppIronClientTask {
    /** Decodes a hidden string; the decoder is missing, so it hands back what it is given. */
    public static String AB(String value) {
        return value;
    }
}
