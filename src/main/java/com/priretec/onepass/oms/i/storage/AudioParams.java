/*
 * Carries the format of a block of audio samples (sample rate, channel count, bits per sample and
 * a scale value) together with the raw sample bytes, as a plain mutable holder. The static
 * xorDecode helper turns a masked string back into text by XOR; KeyInfoColumns and AuthRecord call
 * it for the strings they return or print. toString prints the raw bytes through Arrays.toString,
 * then the numeric fields, each behind a label from Measurement.unmaskText or
 * TlvParser.unscramble.
 */
package com.priretec.onepass.oms.i.storage;

import com.priretec.onepass.fido.common.Measurement;
import com.priretec.onepass.fido.tlv.TlvParser;

import java.util.Arrays;

public class AudioParams {
    private short bitsPerSample;
    private short channels;
    /**
     * The setter stores the caller's array reference and the getter hands the same reference out,
     * so writes through either side are seen by both.
     */
    private byte[] rawData;
    private int sampleRate;
    private short scale;

    // Unmasks a string by XOR-ing its characters, from the end, with two alternating keys.
    public static String xorDecode(Object encoded) {
        // A non-String argument fails here with ClassCastException, and null fails at the length
        // call with NullPointerException. An empty string returns an empty string, because the
        // loop never runs.
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        // Walks pairs from the end. For length 4, index 3 gets key 47, index 2 gets '+' (43),
        // index 1 gets 47 and index 0 gets 43, then i drops to -2 and the loop exits.
        int i = length - 1;
        while (i >= 0) {
            char charAt = text.charAt(i);
            int prev = i - 1;
            chars[i] = (char) (charAt ^ 47);
            // With an odd length the walk ends here. For length 3, indexes 2 and 0 get key 47 and
            // index 1 gets 43, and this early return stops the walk before it reaches a negative
            // index.
            if (prev < 0) {
                return new String(chars);
            }
            i = prev - 1;
            chars[prev] = (char) (text.charAt(prev) ^ '+');
        }
        return new String(chars);
    }

    public short getChannels() {
        return this.channels;
    }

    public short getBitsPerSample() {
        return this.bitsPerSample;
    }

    public short getScale() {
        return this.scale;
    }

    public byte[] getRawData() {
        return this.rawData;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public void setBitsPerSample(short bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    public void setChannels(short channels) {
        this.channels = channels;
    }

    public void setScale(short scale) {
        this.scale = scale;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Measurement.unmaskText((Object) ""));
        // Arrays.toString gives the text null when no raw data has been set, so printing an empty
        // holder does not throw.
        sb.append(Arrays.toString(this.rawData));
        sb.append(TlvParser.unscramble(""));
        sb.append(this.sampleRate);
        sb.append(Measurement.unmaskText((Object) ""));
        sb.append(this.channels);
        sb.append(TlvParser.unscramble(""));
        sb.append(this.scale);
        sb.append(Measurement.unmaskText((Object) ""));
        sb.append(this.bitsPerSample);
        sb.append(TlvParser.unscramble(""));
        return sb.toString();
    }
}
