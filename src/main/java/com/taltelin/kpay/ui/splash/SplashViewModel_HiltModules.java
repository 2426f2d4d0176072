/*
 * Holds a static helper that rebuilds text from an encoded string, using a key made from the
 * calling method name followed by the calling class name.
 */
package com.taltelin.kpay.ui.splash;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  // Decodes a string, keyed by the calling method name followed by the calling class name.
  public static String decodeString(Object input) {
    StackTraceElement caller;
    // Inserting the method name at position 0 puts it before the class name, the reverse of the
    // search package's order.
    String key = new StringBuffer((caller = new LinkageError().getStackTrace()[1]).getClassName())
        .insert(0, caller.getMethodName()).toString();
    int lastKeyIndex = key.length() - 1;
    String encoded = (String) input;
    int length = encoded.length();
    char[] decoded = new char[length];
    int index = length - 1;
    int keyIndex = lastKeyIndex;
    // Works from the end in pairs that share one key character, XORing the later character with
    // 0x69 and the earlier with 8; the key index wraps to the end. Empty input yields an empty
    // string.
    while (index >= 0) {
      int previous = index - 1;
      decoded[index] = (char) (encoded.charAt(index) ^ key.charAt(keyIndex) ^ 0x69);
      if (previous < 0) {
        break;
      }
      char c = (char) (encoded.charAt(previous) ^ key.charAt(keyIndex) ^ 8);
      index = previous - 1;
      keyIndex--;
      decoded[previous] = c;
      if (keyIndex < 0) {
        keyIndex = lastKeyIndex;
      }
    }
    return new String(decoded);
  }
}
