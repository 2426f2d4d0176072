package com.WellaVik.mVaccine.support;

/** Decoder of hidden strings. Its key is not in the sources, so it hands back what it is given. */
public final class ByteTrimUtils {
    public static String trimLeadingZeros(Object s) {
        return (String) s;
    }
}
