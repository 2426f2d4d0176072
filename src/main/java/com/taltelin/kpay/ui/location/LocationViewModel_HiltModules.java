/*
 * Non-instantiable holder for a static decodeString helper.
 */
package com.taltelin.kpay.ui.location;

public final class LocationViewModel_HiltModules {
  private LocationViewModel_HiltModules() {
  }

  // XOR-decodes the string with a key built from the caller's class and method name
  public static String decodeString(Object enStr) {
    // Element 1 of a fresh stack trace is the caller, so the key is the caller's class name
    // followed by its method name. Calling this from another method or class changes the output.
    StackTraceElement stackTraceElement = new LinkageError().getStackTrace()[1];
    StringBuilder keyBuilder = new StringBuilder(stackTraceElement.getClassName())
        .append(stackTraceElement.getMethodName());
    int keyLength = keyBuilder.length();
    int keyIndex = keyLength - 1 ;
    int length = ((String)enStr).length() ;
    char[] decodes = new char[length] ;
    // The loop walks backward, two characters per key character. With a 5-character input and key
    // AB: index 4 uses B^0x47, index 3 uses B^0x1f, index 2 uses A^0x47, index 1 uses A^0x1f, and
    // then the key wraps so index 0 uses B^0x47.
    for (int i = length - 1; i >= 0; i--) {
      decodes[i] = (char)(((String)enStr).charAt(i) ^ keyBuilder.charAt(keyIndex) ^ 0x47) ;
      if (--i < 0) break;
      decodes[i] = (char)(((String)enStr).charAt(i) ^ keyBuilder.charAt(keyIndex) ^ 0x1f) ;
      keyIndex--;
      if (keyIndex < 0) {
        keyIndex = keyLength - 1 ;
      }
    }
    return new String(decodes) ;
  }
}
