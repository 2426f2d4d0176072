/*
 * Computes an HMAC-SHA1 tag. The constructor zero-pads the key to the 64-byte block and feeds key
 * XOR 0x36 into the inner Sha1Digest, update appends message bytes, and doFinal closes the 20-byte
 * inner digest and hashes it after key XOR 0x5c.
 */
package com.dalleria.mvaccine.crypto;

public final class HmacSha1 {
    public static final int BLOCK_SIZE = 64;

    Sha1Digest innerHash;
    public byte[] keyPadded;
    public int keyLength;

    public HmacSha1(byte[] key) {
        this.keyPadded = new byte[BLOCK_SIZE];

        // Keys longer than 64 bytes are cut to their first 64; a 20-byte key fills bytes 0 to 19
        // and leaves the rest zero.
        int effective = key.length > BLOCK_SIZE ? BLOCK_SIZE : key.length;
        this.keyLength = effective;
        System.arraycopy(key, 0, this.keyPadded, 0, effective);

        byte[] ipad = new byte[BLOCK_SIZE];
        for (int i = 0; i < BLOCK_SIZE; i++) {
            ipad[i] = (byte) (this.keyPadded[i] ^ 0x36);
        }

        this.innerHash = new Sha1Digest();
        this.innerHash.update(ipad, 0, BLOCK_SIZE);
    }

    public void update(byte[] data) {
        this.innerHash.update(data, 0, data.length);
    }

    public byte[] doFinal() {
        byte[] innerResult = new byte[20];
        this.innerHash.doFinal(innerResult, 0);

        byte[] opad = new byte[BLOCK_SIZE];
        for (int i = 0; i < BLOCK_SIZE; i++) {
            opad[i] = (byte) (this.keyPadded[i] ^ 0x5c);
        }

        // A fresh outer digest is made on each call, while innerHash is finalised above.
        Sha1Digest outerHash = new Sha1Digest();
        outerHash.update(opad, 0, BLOCK_SIZE);
        outerHash.update(innerResult, 0, innerResult.length);

        byte[] finalDigest = new byte[20];
        outerHash.doFinal(finalDigest, 0);
        return finalDigest;
    }
}
