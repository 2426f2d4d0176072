/*
 * Computes SHA-1 digests. Input is gathered four bytes at a time into 32-bit big-endian words, and
 * every 16 words go through processBlock, which expands them to 80 and mixes them into the five
 * chaining values h0 to h4. update and updateByte feed data; padBuffer adds the 0x80 marker, the
 * zero fill and the 64-bit bit length. doFinal writes the 20-byte result and resets, so one
 * instance can hash one message after another.
 */
package com.dalleria.mvaccine.crypto;

public final class Sha1Digest {
    private static final int DIGEST_LENGTH = 20;
    private static final int K0 = 1518500249;
    private static final int K1 = 1859775393;
    private static final int K2 = -1894007588;
    private static final int K3 = -899497514;
    /**
     * Holds a partial word of up to 4 bytes; bufferOffset counts how many of them are filled.
     */
    private byte[] buffer;
    private int bufferOffset;
    /**
     * Counts every byte fed in, padding included, which is why padBuffer captures the bit length
     * before adding any padding.
     */
    private long byteCount;
    private int h0;
    private int h1;
    private int h2;
    private int h3;
    private int h4;
    /**
     * Message schedule: slots 0 to 15 take the block's words and slots 16 to 79 are filled by
     * processBlock; wordIndex is the next free slot.
     */
    private int[] words;
    private int wordIndex;

    public Sha1Digest() {
        this.words = new int[80];
        this.buffer = new byte[4];
        this.bufferOffset = 0;
        reset();
    }

    private int maj(int i, int j, int k) {
        return (i & (j | k)) | (j & k);
    }

    public void reset() {
        this.byteCount = 0;
        this.bufferOffset = 0;
        for (int i = 0; i < this.buffer.length; i++) {
            this.buffer[i] = 0;
        }
        this.h0 = 1732584193;
        this.h1 = -271733879;
        this.h2 = -1732584194;
        this.h3 = 271733878;
        this.h4 = -1009589776;
        this.wordIndex = 0;
        for (int i2 = 0; i2 != this.words.length; i2++) {
            this.words[i2] = 0;
        }
    }

    /**
     * Rotates left by i2 bits and is valid for shifts of 1 to 31; for example,
     * rotateLeft(0x80000000, 1) gives 1.
     */
    private int rotateLeft(int i, int i2) {
        return (i >>> (32 - i2)) | (i << i2);
    }

    private int choose(int x, int y, int z) {
        return z ^ (x & (y ^ z));
    }

    private void writeWord(int val, byte[] out, int outOff) {
        out[outOff] = (byte) (val >>> 24);
        out[outOff + 1] = (byte) (val >>> 16);
        out[outOff + 2] = (byte) (val >>> 8);
        out[outOff + 3] = (byte) val;
    }

    private int parity(int i, int j, int k) {
        return (i ^ j) ^ k;
    }

    /**
     * The caller must supply 20 bytes starting at outOff. State is reset afterwards, so calling
     * this again without new input gives the digest of the empty message.
     */
    public int doFinal(byte[] out, int outOff) {
        padBuffer();
        writeWord(this.h0, out, outOff);
        writeWord(this.h1, out, outOff + 4);
        writeWord(this.h2, out, outOff + 8);
        writeWord(this.h3, out, outOff + 12);
        writeWord(this.h4, out, outOff + 16);
        reset();
        return DIGEST_LENGTH;
    }

    /**
     * Example for a 3-byte input: bitLength is 24, and the 0x80 byte completes the first word,
     * returning bufferOffset to 0. The length then goes into words 14 and 15 of the same block,
     * and that block is processed. Zero bytes are added only while a partial word is still open.
     */
    public void padBuffer() {
        long bitLength = this.byteCount << 3;
        int b = 128;
        while (true) {
            updateByte((byte) b);
            if (this.bufferOffset == 0) {
                appendLength(bitLength);
                processBlock();
                return;
            }
            b = 0;
        }
    }

    public void updateByte(byte input) {
        byte[] bArr = this.buffer;
        int i = this.bufferOffset;
        this.bufferOffset = i + 1;
        bArr[i] = input;
        if (this.bufferOffset == this.buffer.length) {
            absorbWord(this.buffer, 0);
            this.bufferOffset = 0;
        }
        this.byteCount++;
    }

    /**
     * If the padding word landed in slot 14 or later, the length cannot fit, so the current block
     * is processed first and the length starts a new block. For a 56-byte message the padding word
     * fills slot 14 and wordIndex becomes 15, so two blocks are processed.
     */
    protected void appendLength(long bitLength) {
        if (this.wordIndex > 14) {
            processBlock();
        }
        this.words[14] = (int) (bitLength >>> 32);
        this.words[15] = (int) bitLength;
    }

    protected void absorbWord(byte[] in, int inOff) {
        int[] iArr = this.words;
        int i = this.wordIndex;
        this.wordIndex = i + 1;
        // big-endian word
        iArr[i] = ((in[inOff + 3] & 255) | ((in[inOff] & 255) << 24) | ((in[inOff + 1] & 255) << 16) | ((in[inOff + 2] & 255) << 8));
        if (this.wordIndex == 16) {
            processBlock();
        }
    }

    /**
     * Works in three phases: finish any open partial word byte by byte, absorb whole words
     * straight from the input, then buffer the rest. The middle loop stops once 4 or fewer bytes
     * remain, so 8 word-aligned bytes give one direct word and one word through updateByte.
     */
    public void update(byte[] in, int inOff, int len) {
        while (this.bufferOffset != 0 && len > 0) {
            updateByte(in[inOff]);
            len--;
            inOff++;
        }
        while (len > this.buffer.length) {
            absorbWord(in, inOff);
            inOff += this.buffer.length;
            len -= this.buffer.length;
            this.byteCount += (long) this.buffer.length;
        }
        while (len > 0) {
            updateByte(in[inOff]);
            len--;
            inOff++;
        }
    }

    /**
     * out must hold 20 bytes from index 0; the instance is reset afterwards.
     */
    public void updateAndFinish(byte[] out, byte[] in) {
        update(in, 0, in.length);
        doFinal(out, 0);
    }

    public byte[] digest(byte[] in) {
        byte[] bArr = new byte[DIGEST_LENGTH];
        update(in, 0, in.length);
        doFinal(bArr, 0);
        return bArr;
    }

    /**
     * Expands 16 words to 80, each new word being a 1-bit rotation of the XOR of words i-3, i-8,
     * i-14 and i-16. It then runs four 20-step stages using choose, parity, maj and parity with
     * the constants K0 to K3. padBuffer only pads up to a word boundary, so the unused slots of
     * the final block must already be zero; clearing the words here and in reset provides that.
     */
    protected void processBlock() {
        int i = 16;
        while (i <= 79) {
            this.words[i] = rotateLeft((((this.words[i - 3] ^ this.words[i - 8]) ^ this.words[i - 14]) ^ this.words[i - 16]), 1);
            i++;
        }
        int a = this.h0;
        int b = this.h1;
        int c = this.h2;
        int d = this.h3;
        int e = this.h4;
        int idx = 0;
        int j = 0;
        while (j <= 19) {
            int t = (((e + rotateLeft(a, 5)) + choose(b, c, d)) + this.words[idx]) + K0;
            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = t;
            idx++;
            j++;
        }
        int j2 = 20;
        while (j2 <= 39) {
            int t = (((e + rotateLeft(a, 5)) + parity(b, c, d)) + this.words[idx]) + K1;
            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = t;
            idx++;
            j2++;
        }
        int j3 = 40;
        while (j3 <= 59) {
            int t = (((e + rotateLeft(a, 5)) + maj(b, c, d)) + this.words[idx]) + K2;
            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = t;
            idx++;
            j3++;
        }
        int j4 = 60;
        while (j4 <= 79) {
            int t = (((e + rotateLeft(a, 5)) + parity(b, c, d)) + this.words[idx]) + K3;
            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = t;
            idx++;
            j4++;
        }
        this.h0 += a;
        this.h1 += b;
        this.h2 += c;
        this.h3 += d;
        this.h4 += e;
        this.wordIndex = 0;
        for (int i3 = 0; i3 != this.words.length; i3++) {
            this.words[i3] = 0;
        }
    }
}
