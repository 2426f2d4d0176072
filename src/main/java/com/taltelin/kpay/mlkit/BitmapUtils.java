package com.taltelin.kpay.mlkit;

/** Holder of hidden-string decoders: their encoding is not in the sources, so each hands back what it is given. */
public final class BitmapUtils {
  private BitmapUtils() {
  }

  public static String NC(Object encoded) {
    return (String) encoded;
  }

  public static String decode(Object encoded) {
    return (String) encoded;
  }
}
