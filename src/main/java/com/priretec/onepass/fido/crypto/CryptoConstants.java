/*
 * Gathers string constants for the crypto code, among them the standard JCA algorithm names RSA
 * and AES. It also has an unmaskText helper and a decode method that hands its input back
 * unchanged.
 */
package com.priretec.onepass.fido.crypto;

public class CryptoConstants {
  /**
   * Java copies constant strings like these into each class that uses them when that class is
   * built, so changing one means rebuilding those classes.
   */
  public static final String MASKED_TEXT_FIRST = "";
  public static final String MASKED_TEXT_SECOND = "";
  public static final String MASKED_TEXT_THIRD = "";
  public static final String MASKED_TEXT_FOURTH = "";
  public static final String KEY_ALGORITHM_RSA = "RSA";
  public static final String KEY_ALGORITHM_AES = "AES";
  public static final String MASKED_TEXT_FIFTH = "";
  public static final String MASKED_TEXT_SIXTH = "";
  public static final String MASKED_TEXT_SEVENTH = "";
  public static final String MASKED_TEXT_EIGHTH = "";
  public static final String MASKED_TEXT_NINTH = "";
  public static final String MASKED_TEXT_TENTH = "";
  public static final String MASKED_TEXT_ELEVENTH = "";
  public static final String MASKED_TEXT_TWELFTH = "";

  // Walks the text from the end, XOR-ing characters alternately with 0x3c and 0x67.
  public static String unmaskText(Object obj) {
    String str = (String) obj;
    int len = str.length();
    char[] chars = new char[len];
    int i = len - 1;
    // A two-character input ends after one pass: index 1 takes 0x3c and index 0 takes 0x67.
    while (i >= 0) {
      char c = str.charAt(i);
      int prev = i - 1;
      chars[i] = (char) (c ^ 0x3c);
      if (prev < 0) {
        break;
      }
      i -= 2;
      chars[prev] = (char) (str.charAt(prev) ^ 0x67);
    }
    return new String(chars);
  }

  public static String decode(String s) {
    // Returns the same reference it was given, so null in gives null out.
    return s;
  }
}
