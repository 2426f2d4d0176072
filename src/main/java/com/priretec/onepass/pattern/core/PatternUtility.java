/*
 * Static helpers that overwrite byte and char arrays in place and convert char arrays and strings
 * to byte arrays.
 */
package com.priretec.onepass.pattern.core;

import com.priretec.onepass.pattern.PatternConstants;

import java.util.Arrays;

public class PatternUtility {

    private static final String PIN_IMEI_KEY    = "onepass_pin_imei";
    private static final String SIM_SERIAL_KEY  = "onepass_sdk_simserail";
    private static final String DEVICE_ID_KEY   = "onepass_pattern_deviceid";
    private static final String UTILITY_TAG     ="Utillity";
    private static final String EMPTY_STRING    = "";

    /**
     * Zeroes the array in place, and does nothing for null.
     */
    public static void wipeBytes(final byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }

    /**
     * Overwrites every element with 'C' rather than zero, so wiped buffers hold that character.
     */
    public static void wipeChars(final char[] data) {
        if (data != null) {
            Arrays.fill(data, 'C');
        }
    }

    public static byte[] charsToBytes(char[] chars){

        byte[] buffer= new byte[chars.length];
        int index = 0;
        while (index < chars.length){
            buffer[index] = (byte)chars[index];
            index++;
        }
        return buffer;
    }

    /**
     * The charset name comes from PatternConstants.xorDecode. Any exception, including one from a
     * null s or an unsupported charset, makes the method return null instead of throwing.
     */
    public static byte[] stringToBytes(String s){
        byte[] targetBytes = null;
        try {
            targetBytes = s.getBytes(PatternConstants.xorDecode(EMPTY_STRING));
        } catch (Exception e) {
            targetBytes = null;
        }
        return targetBytes;
    }


}
