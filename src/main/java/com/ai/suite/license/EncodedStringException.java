package com.ai.suite.license;

/**
 * 문자열 메시지를 갖는 런타임 예외.
 * 난독화된 문자열 복원시 unscramble 함수를 이용.
 */
public class EncodedStringException extends RuntimeException {

    public EncodedStringException(String message) {
        super(message);
    }

    /** Hidden-string decoder; the strings stay hidden: it hands back what it is given. */
    public static String decodeString(String text) {
        return text;
    }

    public static String unscramble(Object int_string) {
        char[] chars = ((String) int_string).toCharArray();
        for (int i = chars.length - 1; i >= 0; i--) {
            chars[i] = (char) (chars[i] ^ 't');
            if (--i >= 0)
                chars[i] = (char) (chars[i] ^ 'v');
        }
        return new String(chars);
    }
}
