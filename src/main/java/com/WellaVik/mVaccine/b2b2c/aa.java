package com.WellaVik.mVaccine.b2b2c;

/** Decoder of hidden strings. Its key is not in the sources, so it hands back what it is given. */
public final class aa {
    public static String anyValidIdentifierName(Object s) {
        return (String) s;
    }
}
