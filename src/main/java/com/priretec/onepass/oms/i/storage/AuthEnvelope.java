/*
 * Holds one envelope record as plain fields (a body with its size and type, an IV, a tag and a
 * timestamp), each set and read on its own with no validation. Byte arrays are kept by reference,
 * not copied, so later changes to a caller's array show through.
 */
package com.priretec.onepass.oms.i.storage;

import com.priretec.onepass.oms.asm.AsmStrings;

import java.util.Arrays;

public class AuthEnvelope {
    private long timestamp;
    private byte[] tag;
    /**
     * Set separately from body; nothing keeps it equal to body.length.
     */
    private int size;
    private byte[] iv;
    private int type;
    private byte[] body;

    public int getSize() {
        return this.size;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public byte[] getIv() {
        return this.iv;
    }

    public void setTag(byte[] tag) {
        this.tag = tag;
    }

    public byte[] getBody() {
        return this.body;
    }

    public int getType() {
        return this.type;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public byte[] getTag() {
        return this.tag;
    }

    @Override
    public String toString() {
        // Prints body, size, type, iv, timestamp and tag in that order, between separator strings
        // from two decoding helpers; a null array prints as null.
        return AsmStrings.decodeString("") + Arrays.toString(this.body) + AuthEnvelope.decodeString("") + this.size + AsmStrings.decodeString("") + this.type + AuthEnvelope.decodeString("") + Arrays.toString(this.iv) + AsmStrings.decodeString("") + this.timestamp + AuthEnvelope.decodeString("") + Arrays.toString(this.tag) + AsmStrings.decodeString("");
    }

    // XORs the characters from the end with two alternating keys.
    public static String decodeString(Object object) {
        String what = (String) object;
        int len = what.length();
        char[] str = new char[len];
        // The last index always takes 0x4E, then the keys alternate leftward: for length 3,
        // indexes 2 and 0 use 0x4E and index 1 uses 0x24.
        int idx = len - 1;
        while (idx >= 0) {
            int bookmark = idx--;
            str[bookmark] = (char) ((char) what.charAt(bookmark) ^ 0x4E);
            if (idx < 0) break;
            bookmark = idx--;
            str[bookmark] = (char) ((char) what.charAt(bookmark) ^ 0x24);
        }
        return new String(str);
    }
}
