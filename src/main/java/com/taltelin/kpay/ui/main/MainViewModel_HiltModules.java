/*
 * Reverses an XOR over a string, using the caller's method name joined with its class name as the
 * key, so output depends on the call site.
 */
package com.taltelin.kpay.ui.main;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  // Decodes a string XORed with the calling method's name followed by its class name
  public static String xorDecodeByCaller(Object obj) {
      // Index 1 of a fresh stack trace is the calling frame, since index 0 is this method.
      StackTraceElement stackTraceElement = new LinkageError().getStackTrace()[1];
      String methodName = stackTraceElement.getMethodName();
      String className = stackTraceElement.getClassName();
      String callerKey = new StringBuffer(methodName).append(className).toString();
      int nameLen = callerKey.length() - 1;
      String str = (String) obj;
      int len = str.length();
      char[] result = new char[len];
      int i  = len -1;
      int j  = nameLen;
      // Pairs of chars from the end share one key char, the last of each pair using 0x73 and the
      // next 0x6c; the key restarts at its end when used up.
      while (i >= 0) {
          result[i] = (char)((int)str.charAt(i--) ^ (int)callerKey.charAt(j) ^ 0x73);
          if(i < 0){
              return new String(result);
          }
          result[i] = (char)((int)str.charAt(i--) ^ (int)callerKey.charAt(j--) ^ 0x6c);
          if(j < 0) {
              j =  nameLen;
          }
      }

      return new String(result);
  }
}
