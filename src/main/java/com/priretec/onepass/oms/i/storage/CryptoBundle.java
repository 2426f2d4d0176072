/*
 * Carries three byte arrays and a count as a mutable holder with getters and setters; the arrays
 * are stored by reference and the count is not derived from them.
 */
package com.priretec.onepass.oms.i.storage;

import com.priretec.onepass.fido.tlv.TlvMessage;
import com.priretec.onepass.oms.bioserver.context.RequestServiceContext;

import java.util.Arrays;

public class CryptoBundle {
    private byte[] firstPart;
    private byte[] secondPart;
    private byte[] thirdPart;
    private int count;

    public void setFirstPart(byte[] firstPart) {
        this.firstPart = firstPart;
    }

    public byte[] getSecondPart() {
        return this.secondPart;
    }

    public void setSecondPart(byte[] secondPart) {
        this.secondPart = secondPart;
    }

    public byte[] getFirstPart() {
        return this.firstPart;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setThirdPart(byte[] thirdPart) {
        this.thirdPart = thirdPart;
    }

    public byte[] getThirdPart() {
        return this.thirdPart;
    }

    @Override
    public String toString() {
        // Prints firstPart, secondPart, thirdPart and count in order, with separators taken
        // alternately from two decoding helpers in other classes; unset arrays print as null and
        // count defaults to 0.
        return TlvMessage.unscramble("") + Arrays.toString(this.firstPart) + RequestServiceContext.decodeString("") + Arrays.toString(this.secondPart) + TlvMessage.unscramble("") + Arrays.toString(this.thirdPart) + RequestServiceContext.decodeString("") + this.count + TlvMessage.unscramble("");
    }
}
