/*
 * Entry point to the dependency graph through builder(), and also holds a static string decoder
 * that depends on its caller.
 */
package com.taltelin.kpay.app;

public final class DaggerMyApplication_HiltComponents_SingletonC {
  private DaggerMyApplication_HiltComponents_SingletonC() {
  }

  // Decodes a string, keyed on the calling method's name followed by its class name.
  public static String decryptString(Object obj) {

    // Element 1 of a new throwable's stack trace is the method that called decryptString. Moving a
    // call into another method or class therefore changes the key and the output.
    java.lang.StackTraceElement stackTraceElement = new java.lang.LinkageError().getStackTrace()[1];
    StringBuffer orig = new StringBuffer(stackTraceElement.getMethodName());
    String realKey = orig.append(stackTraceElement.getClassName()).toString();
    // Casts without a check, so a non-String argument throws ClassCastException.
    char[] encryptedString = ((String) obj).toCharArray();
    char[] decryptedString = new char[encryptedString.length];
    int j = realKey.length() - 1;
    // Walks backward in pairs, and both characters of a pair use the same key character. For
    // example, with length 5, indices 4 and 3 use the key's last character, 2 and 1 the one before
    // it, and 0 the third from last. The index wraps to the end of the key when it runs out.
    for (int i = encryptedString.length - 1; i >= 0; i--) {
      decryptedString[i] = (char) ((int) encryptedString[i] ^ (int) realKey.charAt(j) ^ 0x44);
      i--;
      if (i < 0) {
        break;
      }
      decryptedString[i] = (char) ((int) encryptedString[i] ^ (int) realKey.charAt(j) ^ 0x3a);
      j--;
      if (j < 0) {
        j = realKey.length() - 1;
      }
    }

    return new String(decryptedString);
  }

  public static DaggerMyApplication_HiltComponents_SingletonC$Builder builder() {
    return new DaggerMyApplication_HiltComponents_SingletonC$Builder();
  }
}
