package com.WellaVik.mVaccine.util;

/** Decoder of hidden strings. Its key is not in the sources, so it hands back what it is given. */
public final class StringDecoder {
    public static String decode(Object s) {
        return (String) s;
    }
}
