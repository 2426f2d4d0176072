/*
 * Computes a SHA-256 digest one byte at a time. Bytes collect big-endian in a 4-byte buffer, and
 * processBlock places each full word into words[wordCount]. After 16 words, transform expands the
 * schedule to 64 entries, runs 64 rounds into the eight state fields, and clears the block.
 * doFinal must come last: it pads with padMessage, writes the state out big-endian and resets, so
 * the instance can be reused.
 */
package com.dalleria.mvaccine.crypto;

public final class Sha256 {
    private static final int digestSize = 32;
    /**
     * One constant per round, indexed by the running round counter i in transform.
     */
    static final int[] roundConstants = {
        1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075,
        -670586216, 310598401, 607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716,
        -459576895, -272742522, 264347078, 604807628, 770255983, 1249150122, 1555081692, 1996064986,
        -1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585, 113926993, 338241895,
        666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259,
        -1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344,
        430227734, 506948616, 659060556, 883997877, 958139571, 1322822218, 1537002063, 1747873779,
        1955562222, 2024104815, -2067236844, -1933114872, -1866530822, -1538233109, -1090935817, -965641998
    };
    private int state1;
    private int state7;
    /**
     * Number of block words filled in words[0..15]. It goes back to zero after each transform.
     */
    private int wordCount;
    private int state5;
    private int state4;
    private int state0;
    private int state6;
    private int state2;
    private int state3;
    /**
     * Bytes fed so far, counted by both update paths. padMessage converts it to bits.
     */
    private long totalBytes;
    private int[] words = new int[64];
    private byte[] buffer = new byte[4];
    private int bufferOffset = 0;

    private int bigSigma0(int x) {
        return (x >>> 22 | x << 10) ^ ((x >>> 2 | x << 30) ^ (x >>> 13 | x << 19));
    }

    private int bigSigma1(int x) {
        return (x >>> 25 | x << 7) ^ ((x >>> 6 | x << 26) ^ (x >>> 11 | x << 21));
    }

    private int ch(int x, int y, int z) {
        return ~x & z ^ x & y;
    }

    /**
     * Big-endian: the most significant byte goes to out[offset].
     */
    private void writeWord(int word, byte[] out, int offset) {
        out[offset] = (byte)(word >>> 24);
        out[offset + 1] = (byte)(word >>> 16);
        out[offset + 2] = (byte)(word >>> 8);
        out[offset + 3] = (byte)word;
    }

    private int smallSigma1(int x) {
        return x >>> 10 ^ ((x >>> 17 | x << 15) ^ (x >>> 19 | x << 13));
    }

    private int smallSigma0(int x) {
        return x >>> 3 ^ ((x >>> 7 | x << 25) ^ (x >>> 18 | x << 14));
    }

    private int majority(int x, int y, int z) {
        return x & z ^ x & y ^ y & z;
    }

    public Sha256() {
        this.reset();
    }

    public void reset() {
        this.totalBytes = 0L;
        this.bufferOffset = 0;
        for (int i = 0; i < this.buffer.length; ++i) {
            this.buffer[i] = 0;
        }
        this.state0 = 1779033703;
        this.state1 = -1150833019;
        this.state2 = 1013904242;
        this.state3 = -1521486534;
        this.state4 = 1359893119;
        this.state5 = -1694144372;
        this.state6 = 528734635;
        this.state7 = 1541459225;
        this.wordCount = 0;
        for (int i = 0; i != this.words.length; ++i) {
            this.words[i] = 0;
        }
    }

    /**
     * out needs 32 bytes from outOff.
     */
    public int doFinal(byte[] out, int outOff) {
        this.padMessage();
        this.writeWord(this.state0, out, outOff);
        this.writeWord(this.state1, out, outOff + 4);
        this.writeWord(this.state2, out, outOff + 8);
        this.writeWord(this.state3, out, outOff + 12);
        this.writeWord(this.state4, out, outOff + 16);
        this.writeWord(this.state5, out, outOff + 20);
        this.writeWord(this.state6, out, outOff + 24);
        this.writeWord(this.state7, out, outOff + 28);
        this.reset();
        return digestSize;
    }

    public void padMessage() {
        int octet;
        // Read before padding, because update also counts the padding bytes.
        long bitLength = this.totalBytes;
        // append 0x80, then zeros up to the next word boundary
        octet = -128;
        do {
            this.update((byte)octet);
            octet = 0;
        } while (this.bufferOffset != 0);
        this.appendLength(bitLength << 3);
        this.transform();
    }

    public void update(byte b) {
        this.buffer[this.bufferOffset++] = b;
        if (this.bufferOffset == this.buffer.length) {
            this.processBlock(this.buffer, 0);
            this.bufferOffset = 0;
        }
        ++this.totalBytes;
    }

    protected void appendLength(long bitLength) {
        // With 15 words filled, no two words are free for the length, so the block is compressed
        // first. transform also clears words 0..15, leaving a zero block that holds only the
        // length.
        if (this.wordCount > 14) {
            this.transform();
        }
        this.words[14] = (int)(bitLength >>> 32);
        this.words[15] = (int)bitLength;
    }

    protected void processBlock(byte[] buffer, int offset) {
        // Only the top byte skips masking, since the shift by 24 pushes out its sign bits.
        this.words[this.wordCount] = buffer[offset] << 24 | (buffer[offset + 1] & 0xFF) << 16 | (buffer[offset + 2] & 0xFF) << 8 | buffer[offset + 3] & 0xFF;
        ++this.wordCount;
        if (this.wordCount == 16) {
            this.transform();
        }
    }

    public void update(byte[] in, int inOff, int len) {
        // Drains a partial word first, so the bulk loop reads whole words straight from the input.
        while (this.bufferOffset != 0 && len > 0) {
            this.update(in[inOff]);
            --len;
            ++inOff;
        }
        // The strict comparison leaves a final exact word to the byte loop, which still flushes
        // it.
        while (len > this.buffer.length) {
            this.processBlock(in, inOff);
            inOff += this.buffer.length;
            len -= this.buffer.length;
            this.totalBytes += (long)this.buffer.length;
        }
        while (len > 0) {
            this.update(in[inOff]);
            --len;
            ++inOff;
        }
    }

    /**
     * Writes the digest into out, which needs at least 32 bytes. The object is then reset.
     */
    public void updateAndFinish(byte[] out, byte[] in) {
        this.update(in, 0, in.length);
        this.doFinal(out, 0);
    }

    public byte[] digest(byte[] in) {
        byte[] out = new byte[digestSize];
        this.update(in, 0, in.length);
        this.doFinal(out, 0);
        return out;
    }

    protected void transform() {
        int j;
        int i;
        for (i = 16; i <= 63; ++i) {
            this.words[i] = this.smallSigma1(this.words[i - 2]) + this.words[i - 7] + this.smallSigma0(this.words[i - 15]) + this.words[i - 16];
        }
        int a = this.state0;
        int b = this.state1;
        int c = this.state2;
        int d = this.state3;
        int e = this.state4;
        int f = this.state5;
        int g = this.state6;
        int h = this.state7;
        // The eight variables are not shifted. Each round renames their roles instead, so after 8
        // rounds the pattern returns to its start and i runs 0..63 across the 8 iterations.
        i = 0;
        // eight rounds per iteration with rotating roles of the working variables
        for (j = 0; j < 8; ++j) {
            h += this.bigSigma1(e) + this.ch(e, f, g) + roundConstants[i] + this.words[i];
            ++i;
            d += h;
            h += this.bigSigma0(a) + this.majority(a, b, c);
            g += this.bigSigma1(d) + this.ch(d, e, f) + roundConstants[i] + this.words[i];
            ++i;
            c += g;
            g += this.bigSigma0(h) + this.majority(h, a, b);
            f += this.bigSigma1(c) + this.ch(c, d, e) + roundConstants[i] + this.words[i];
            ++i;
            b += f;
            f += this.bigSigma0(g) + this.majority(g, h, a);
            e += this.bigSigma1(b) + this.ch(b, c, d) + roundConstants[i] + this.words[i];
            ++i;
            a += e;
            e += this.bigSigma0(f) + this.majority(f, g, h);
            d += this.bigSigma1(a) + this.ch(a, b, c) + roundConstants[i] + this.words[i];
            ++i;
            h += d;
            d += this.bigSigma0(e) + this.majority(e, f, g);
            c += this.bigSigma1(h) + this.ch(h, a, b) + roundConstants[i] + this.words[i];
            ++i;
            g += c;
            c += this.bigSigma0(d) + this.majority(d, e, f);
            b += this.bigSigma1(g) + this.ch(g, h, a) + roundConstants[i] + this.words[i];
            ++i;
            f += b;
            b += this.bigSigma0(c) + this.majority(c, d, e);
            a += this.bigSigma1(f) + this.ch(f, g, h) + roundConstants[i] + this.words[i];
            ++i;
            e += a;
            a += this.bigSigma0(b) + this.majority(b, c, d);
        }
        // Working values are added into the chaining state, then the block words are cleared for
        // the next block.
        this.state0 += a;
        this.state1 += b;
        this.state2 += c;
        this.state3 += d;
        this.state4 += e;
        this.state5 += f;
        this.state6 += g;
        this.state7 += h;
        this.wordCount = 0;
        for (i = 0; i < 16; ++i) {
            this.words[i] = 0;
        }
    }
}
