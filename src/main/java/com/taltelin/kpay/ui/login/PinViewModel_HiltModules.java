/*
 * Undoes an XOR over a string whose key is the calling method's name followed by its class name,
 * so each call site gets its own result.
 */
package com.taltelin.kpay.ui.login;

public final class PinViewModel_HiltModules {
  private PinViewModel_HiltModules() {
  }

  // Decodes a string XORed with the calling method's name followed by its class name
  public static String xorDecodeByCaller(Object obj) {
      // Frame 0 is this method itself, so index 1 is the caller that supplies the key.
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
      // Walks the string backwards, two chars per key char, masking first with 0x6f and then 0x4a;
      // the key index wraps to its end once it passes zero.
      while (i >= 0) {
          result[i] = (char)((int)str.charAt(i--) ^ (int)callerKey.charAt(j) ^ 0x6f);
          if(i < 0){
              return new String(result);
          }
          result[i] = (char)((int)str.charAt(i--) ^ (int)callerKey.charAt(j--) ^ 0x4a);
          if(j < 0) {
              j =  nameLen;
          }
      }

      return new String(result);
  }
}
