package com.WellaVik.mVaccine.text;

/** Decoder of hidden strings. Its key is not in the sources, so it hands back what it is given. */
public final class TextDecoder {
    public static String decode(Object s) {
        return (String) s;
    }
}
