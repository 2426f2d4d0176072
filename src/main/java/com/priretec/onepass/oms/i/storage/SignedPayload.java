/*
 * Pairs a payload with a signature and a separately stored length, and provides the static
 * decodeString helper that other classes use to build their toString text.
 */
package com.priretec.onepass.oms.i.storage;

import com.priretec.onepass.oms.asm.install.AsmSetup;
import com.priretec.onepass.oms.command.SignCmd;

import java.util.Arrays;

public class SignedPayload {
    private byte[] payload;
    private byte[] signature;
    /**
     * Not computed from payload; set only by setLength.
     */
    private int length;

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getSignature() {
        return this.signature;
    }

    @Override
    public String toString() {
        return AsmSetup.decodeString("") + Arrays.toString(this.payload) + SignCmd.decode("") + this.length + AsmSetup.decodeString("") + Arrays.toString(this.signature) + SignCmd.decode("");
    }

    // XORs the characters from the end with two alternating keys.
    public static String decodeString(Object object) {
        String str = (String) object;
        int length = str.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            // The post-decrement subscript is taken first, so charAt(index + 1) reads the same
            // slot being written; for length 2, slot 1 uses 0x2B and slot 0 uses 0x20.
            chars[index--] = (char) ((char) str.charAt(index + 1) ^ 0x2B);
            if (index < 0) break;
            chars[index--] = (char) ((char) str.charAt(index + 1) ^ 0x20);
        }
        return new String(chars);
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static String unmaskText(String s) {
        return s;
    }
}
