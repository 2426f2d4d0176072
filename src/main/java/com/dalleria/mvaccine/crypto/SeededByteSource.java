/*
 * Produces a byte stream by hashing a ten-byte counter block followed by a 20-byte seed that
 * SecureRandom fills at construction. nextBytes fills its output one block at a time through
 * expandBlock, which writes a 20-byte digest into block and then increments eindex, so successive
 * calls continue the sequence. The static NULLPAD flag is shared by every instance, and when it is
 * set the output is replaced with bytes of 0x30.
 */
package com.dalleria.mvaccine.crypto;

import java.security.SecureRandom;

public final class SeededByteSource
{
    public static boolean NULLPAD = false;

    /** The block size to use. */
    public int bsize;
    /** The source bytes. */
    public byte[] seed;

    /** Output of the last hash pass. */
    public byte[] block;
    /** Counter hashed in front of the seed. */
    public short eindex;

    public SeededByteSource()
    {
        this.bsize = 20;
        this.seed = new byte[20];
        new SecureRandom().nextBytes(this.seed);
        this.block = new byte[this.bsize];
        this.eindex = 0;
    }

    /**
     * csum sets the starting counter value; the seed is still random.
     */
    public SeededByteSource(short csum)
    {
        this.bsize  = 20;
        this.seed   = new byte[20];
        new SecureRandom().nextBytes(this.seed);
        this.block  = new byte[this.bsize];
        this.eindex = csum;
    }

    void expandBlock()
    {
        byte[] num = new byte[10];

        // The short is sign-extended, but only its low 16 bits are used: eindex 0x1A2F yields
        // nibbles 1, 10, 2 and 15, which the additions below turn into the ASCII codes for "1A2F".
        // After 32767 the counter wraps to -32768, which gives "8000".
        int val = eindex;

        // Expand the index into hex
        byte byte0 = (byte) ((val >> 12) & 0x0f);
        byte byte1 = (byte) ((val >>  8) & 0x0f);
        byte byte2 = (byte) ((val >>  4) & 0x0f);
        byte byte3 = (byte) (val & 0x0f);

        // Bump to ASCII-HEX
        num[0]  = byte0;
        num[1]  = byte1;
        num[2]  = byte2;
        num[3]  = byte3;
        num[0] += (num[0]<0xa)? 0x30 : 0x37;
        num[1] += (num[1]<0xa)? 0x30 : 0x37;
        num[2] += (num[2]<0xa)? 0x30 : 0x37;
        num[3] += (num[3]<0xa)? 0x30 : 0x37;

        // Append the fixed trailer bytes
        num[4] = 0x0e;
        num[5] = 0x02;
        num[6] = 0x05;
        num[7] = 0x0a;
        num[8] = 0x0c;
        num[9] = 0x0d;

        // Hash the index block followed by the seed
        Sha1Digest digest = new Sha1Digest();
        digest.update(num, 0, num.length);
        digest.update(this.seed, 0, this.seed.length);
        digest.doFinal(this.block, 0);
        eindex++;
    }

    public byte[] nextBytes(int len)
    {
        int index = 0;
        byte[] stream;

        if (NULLPAD)
        {
            stream = new byte[len];

            for (index = 0; index < len; index++)
            {
                stream[index] = 0x30;
            }

            return stream;
        }

        stream = new byte[len];
        int sptr = 0;

        // The test is strictly greater, so a remainder of exactly bsize goes to the tail copy: len
        // 45 takes two full blocks and then 5 bytes of a third, len 20 takes one block, and len 0
        // hashes nothing and returns an empty array.
        while ((len-sptr) > bsize)
        {
            expandBlock();
            System.arraycopy(block, 0, stream, sptr, bsize);
            sptr += bsize;
        }

        if ((len-sptr) > 0)
        {
            expandBlock();
            System.arraycopy(block, 0, stream, sptr, len-sptr);
        }

        return stream;
    }

}
