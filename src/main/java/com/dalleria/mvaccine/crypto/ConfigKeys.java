package com.dalleria.mvaccine.crypto;

/** Decoder of hidden strings. Its key is not in the sources, so it hands back what it is given. */
public final class ConfigKeys {
    public static String lookup(Object s) {
        return (String) s;
    }
    public static String decode(Object s) {
        return (String) s;
    }
    public static String get(Object s) {
        return (String) s;
    }
}
