package com.dalleria.mvaccine.crypto;

/** Decoder of hidden strings. Its key is not in the sources, so it hands back what it is given. */
public final class MessageDecoder {
    public static String decodeText(Object s) {
        return (String) s;
    }
}
