/*
 * Reads a TLV sequence that holds two integers and stores each one as an int word array with its
 * word count.
 */
package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.support.ByteTrimUtils;

public final class WordArrayParser {
    public static final int MAX_WORDS = 64;
    public int[] hWords;
    public int hWordCount;
    public int[] kWords;
    public int kWordCount;
    int kOffset;
    int wordCount;

    public WordArrayParser() {
        this.hWords = new int[65];
        this.kWords = new int[33];
    }

    public WordArrayParser(byte[] hsmNet) throws CryptoException {
        parse(hsmNet);
    }

    /**
     * The sequence must span the whole input with no trailing bytes. parseWords sets wordCount and
     * kOffset as side effects, so each count is copied right after its call, and the second
     * integer is read at start + kOffset.
     */
    public void parse(byte[] hsmNet) throws CryptoException {
        TlvCodec tlvParser = new TlvCodec();
        if (hsmNet == null) {
            throw new CryptoException(DerReader.errorMessage(""));
        }
        ParseResult sequence = tlvParser.readSequence(hsmNet, 0);
        int start = sequence.headerLength;
        if (sequence.contentLength + start != hsmNet.length) {
            throw new CryptoException(ByteTrimUtils.trimLeadingZeros(""));
        }
        this.hWords = parseWords(hsmNet, start);
        this.hWordCount = this.wordCount;
        this.kWords = parseWords(hsmNet, start + this.kOffset);
        this.kWordCount = this.wordCount;
    }

    public int[] parseWords(byte[] keyData, int offset) throws CryptoException {
        ParseResult integer = new TlvCodec().readInteger(keyData, offset);
        int headerLength = integer.headerLength;
        int leadingZeroBytes = 0;
        while (integer.value[leadingZeroBytes] == 0) {
            leadingZeroBytes++;
        }
        // Rounds the significant bytes up to whole 4-byte words; e.g. 129 content bytes with one
        // leading zero give (128 + 3) / 4 = 32 words. More than 64 words throws.
        int contentWordLength = (integer.contentLength - leadingZeroBytes) + 3;
        this.wordCount = contentWordLength / 4;
        if (this.wordCount > MAX_WORDS) {
            throw new CryptoException(new StringBuilder().insert(0, DerReader.errorMessage("")).append(this.wordCount).toString());
        }
        // The offset cancels out, so kOffset ends up equal to this integer's headerLength.
        this.kOffset = (headerLength + offset) - offset;
        return RsaOperations.toWordsFrom(integer.value, leadingZeroBytes);
    }
}
