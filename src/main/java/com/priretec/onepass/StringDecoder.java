/*
 * Holds four publicly settable fields and a static decode that undoes a per-character XOR.
 */
package com.priretec.onepass;

import android.content.Context;

import com.priretec.onepass.common.handler.OPHandler;

/**
 * 문자열 디코딩
 *
 */

public class StringDecoder {

    public Context context;
    public String value;
    public String key;
    public OPHandler handler;

    public void setContext(Context context){
        this.context = context;
    }



    public void setValue(String value){
        this.value = value;
    }

    public void setKey(String key){
        this.key = key;
    }

    public void setHandler(OPHandler handler){
        this.handler = handler;
    }

    /**
     * XOR로 가려진 문자열을 뒤에서부터 두 글자씩 복원한다.
     */
    public static String decode(Object str) {
        String text = (String) str;
        char[] chars = new char[text.length()];
        // The loop walks from the last index down: the last char is XORed with 0x5B, the one
        // before it with 0x38, and so on in pairs. For length 3, indexes 2 and 0 use 0x5B and
        // index 1 uses 0x38. Empty input returns an empty string.
        for (int i = text.length() - 1; i >= 0; i--) {
            chars[i] = (char) (text.charAt(i--) ^ 0x5B);
            if (i < 0) break;
            chars[i] = (char) (text.charAt(i) ^ 0x38);
        }
        return new String(chars);
    }

}
