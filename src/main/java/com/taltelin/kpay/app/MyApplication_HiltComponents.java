package com.taltelin.kpay.app;

/**
 * Holder of the Hilt component types of MyApplication. They stand as top-level classes named
 * MyApplication_HiltComponents$X, beside the generated DaggerMyApplication_HiltComponents_SingletonC$X
 * classes that extend them.
 */
public final class MyApplication_HiltComponents {
  private MyApplication_HiltComponents() {
  }

  /** Hidden-string decoders: their encoding is not in the sources, so each hands back what it is given. */
  public static String decryptText(Object encoded) {
    return (String) encoded;
  }

  public static String decodeString(Object encoded) {
    return (String) encoded;
  }

  public static String unscrambleText(Object encoded) {
    return (String) encoded;
  }
}
