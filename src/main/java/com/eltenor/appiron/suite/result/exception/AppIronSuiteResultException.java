/*
 * Checked exception that carries a numeric error code and a detail text. The single-argument code
 * constructor fills the text from a static table keyed by code, and getMessage joins a prefix, the
 * code, a separator and the detail. When the detail is null, a fallback text is used instead.
 */
package com.eltenor.appiron.suite.result.exception;

import com.ai.suite.license.Scrambler;
import com.ai.suite.license.TextCodec;

import java.util.HashMap;
import java.util.Map;

public class AppIronSuiteResultException extends Exception {

  private int errorCode;
  private String detailMessage;

  /**
   * Filled once in the static block, mapping each ERROR_CODE constant to its message text.
   */
  private static final Map<Integer, String> errorMessages;
  public static final int ERROR_CODE_1001;
  public static final int ERROR_CODE_1002;
  public static final int ERROR_CODE_1003;
  public static final int ERROR_CODE_1004;
  public static final int ERROR_CODE_1005;
  public static final int ERROR_CODE_1006;
  public static final int ERROR_CODE_1007;
  public static final int ERROR_CODE_2001;
  public static final int ERROR_CODE_3001;
  public static final int ERROR_CODE_4001;
  public static final int ERROR_CODE_5001;
  public static final int ERROR_CODE_5002;

  public int getErrorCode() {
    return errorCode;
  }

  /**
   * An unknown code yields a fixed fallback text instead of null, so detailMessage is never null
   * after the code-only constructor.
   */
  public String lookupMessage(final int code) {
    String message = errorMessages.get(code);

    if (message == null) {
      message = TextCodec.decode((Object) "");
    } else {
      message = errorMessages.get(code);
    }
    return message;
  }

  public AppIronSuiteResultException(final int code) {
    errorCode = code;
    detailMessage = lookupMessage(code);
  }

  public AppIronSuiteResultException(final int code, final String message) {
    errorCode = code;
    detailMessage = message;
  }

  /**
   * The cause goes to the superclass, but getMessage does not use its message.
   */
  public AppIronSuiteResultException(final int code, final String message,
      final Throwable previous) {
    super(previous);
    errorCode = code;
    detailMessage = message;
  }

  /**
   * errorCode keeps its default of 0 here.
   */
  public AppIronSuiteResultException(final String message) {
    detailMessage = message;
  }

  /**
   * Built from this class's own fields only, so any message or cause held by the superclass is not
   * included.
   */
  @Override
  public String getMessage() {
    return Scrambler.unscramble("")
        + this.errorCode + TextCodec.decode((Object) "")
        + (detailMessage == null ? Scrambler.unscramble("")
        : detailMessage);
  }

  static {
    // The constants are assigned before the map is filled, because the puts below read them; if
    // the order were reversed, every key would still be 0.
    ERROR_CODE_1001 = 1001;
    ERROR_CODE_1002 = 1002;
    ERROR_CODE_1003 = 1003;
    ERROR_CODE_1004 = 1004;
    ERROR_CODE_1005 = 1005;
    ERROR_CODE_1006 = 1006;
    ERROR_CODE_1007 = 1007;
    ERROR_CODE_2001 = 2001;
    ERROR_CODE_3001 = 3001;
    ERROR_CODE_4001 = 4001;
    ERROR_CODE_5001 = 5001;
    ERROR_CODE_5002 = 5002;

    errorMessages = new HashMap<>();


    errorMessages.put(ERROR_CODE_1001, Scrambler.unscramble(""));
    errorMessages.put(ERROR_CODE_1002, TextCodec.decode((Object) ""));
    errorMessages.put(ERROR_CODE_1003, Scrambler.unscramble(""));
    errorMessages.put(ERROR_CODE_1004, TextCodec.decode((Object) ""));
    errorMessages.put(ERROR_CODE_1005, Scrambler.unscramble(""));
    errorMessages.put(ERROR_CODE_1006, TextCodec.decode((Object) ""));
    errorMessages.put(ERROR_CODE_1007, Scrambler.unscramble(""));
    errorMessages.put(ERROR_CODE_2001, TextCodec.decode((Object) ""));
    errorMessages.put(ERROR_CODE_3001, Scrambler.unscramble(""));
    errorMessages.put(ERROR_CODE_4001, TextCodec.decode((Object) ""));
    errorMessages.put(ERROR_CODE_5001, Scrambler.unscramble(""));
    errorMessages.put(ERROR_CODE_5002, TextCodec.decode((Object) ""));
  }
}
