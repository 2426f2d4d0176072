/*
 * Pads, exponentiates and unpads byte blocks held as little-endian int arrays. Bytes are turned
 * into words by toWords and padded by padRandom or oaepEncode. They are raised to a power through
 * BigIntMontgomery, using either the exponent and modulus from WordArrayParser or the key parts of
 * WordKeyParser (with CRT when those parts are present). toBytes turns the words back into bytes.
 * Padded blocks are one byte shorter than the length value BigIntMontgomery.bitLength gives for
 * the modulus, while public outputs are written at the full length. verifyDigest and
 * decryptPrivate run the reverse path and check the input length first.
 */
package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.util.TextDecoder;
import java.security.SecureRandom;

public final class RsaOperations {
    public static final int WORD_LIMIT = 64;

    /**
     * Positions are counted from the end, so the last character always gets 0x34 and the parity of
     * the length decides the key for the first character. For example, with length 3 the keys are
     * 0x34, 0xe, 0x34 and with length 4 they are 0xe, 0x34, 0xe, 0x34. An empty string gives an
     * empty string.
     */
    public static String decodeText(Object object) {
        String string = (String) object;
        int n5 = string.length();
        char[] cArray = new char[n5];
        int n4 = n5 - 1;
        // decodes pairs of characters from the end, alternating two XOR keys
        while (n4 >= 0) {
            char c2 = string.charAt(n4);
            int n11 = n4 - 1;
            cArray[n4] = (char)(c2 ^ 0x34);
            if (n11 < 0) break;
            n4 -= 2;
            cArray[n11] = (char)(string.charAt(n11) ^ 0xe);
        }
        return new String(cArray);
    }

    /**
     * Writes n2 bytes big-endian from little-endian words: byte n4 is taken from word n4/4 at bit
     * shift (n4 mod 4)*8 and stored n4 places from the end. For example {0x01020304} with n2=4
     * gives [1,2,3,4]. An n2 larger than four times the word count runs past nArray, and a smaller
     * n2 drops the high bytes.
     */
    public static byte[] toBytes(int[] nArray, int n2) {
        byte[] byArray = new byte[n2];
        int n4 = 0;
        while (n4 < n2) {
            byArray[n2 - n4 - 1] = (byte)(nArray[n4 >>> 2] >>> ((n4 & 3) << 3) & 0xFF);
            ++n4;
        }
        return byArray;
    }

    /**
     * Inverse of toBytes, sized (length+3)/4, so 5 bytes give 2 words and the first byte lands in
     * the low byte of the top word.
     */
    public static int[] toWords(byte[] byArray) {
        int n2 = 0;
        int[] nArray = new int[(byArray.length + 3) / 4];
        while (n2 < byArray.length) {
            int n4 = n2;
            n4 >>>= 2;
            nArray[n4] = nArray[n4] ^ (byArray[byArray.length - n2 - 1] & 0xFF) << ((n2 & 3) << 3);
            ++n2;
        }
        return nArray;
    }

    /**
     * Same as toWords but reads only bytes n2 through the end, so the first n2 bytes are ignored.
     */
    public static int[] toWordsFrom(byte[] byArray, int n2) {
        int n3 = 0;
        int[] nArray = new int[(byArray.length - n2 + 3) / 4];
        while (n3 < byArray.length - n2) {
            int n5 = n3;
            n5 >>>= 2;
            nArray[n5] = nArray[n5] ^ (byArray[byArray.length - n3 - 1] & 0xFF) << ((n3 & 3) << 3);
            ++n3;
        }
        return nArray;
    }

    /**
     * byArray3 is parsed as a certificate whose public key bytes go to native code with a mode
     * value picked from tagLabel. A negative native result is raised as an exception carrying that
     * code, and any other result is returned unchanged.
     */
    public static int verifyPkcs1(byte[] byArray, byte[] byArray2, byte[] byArray3) throws CryptoException {
        CertParser cert = new CertParser(byArray3);
        byte[] byArray4 = cert.getPublicKeyBytes();
        int n4 = cert.tagLabel.equals("") ? 2 : (cert.tagLabel.equals("") ? 20 : 0);
        int n5 = KSNative.nativePkcs1Verify(byArray, byArray.length, byArray4, byArray4.length, byArray2, byArray2.length, n4);
        if (n5 < 0) {
            throw new CryptoException(StringDecoder.decode((Object)"") + n5);
        }
        return n5;
    }

    /**
     * The signature must be exactly the modulus length. It is raised with the public exponent and
     * cut to n2-1 bytes, dropping the top byte, then compared with the block oaepEncode builds
     * from the message at the same width.
     */
    public int verifyDigest(WordArrayParser wordArrayParser, byte[] byArray, byte[] byArray2) throws CryptoException {
        int n2 = BigIntMontgomery.bitLength(wordArrayParser.hWords, wordArrayParser.hWordCount);
        if (byArray2.length != n2) {
            throw new CryptoException(TextDecoder.decode(""));
        }
        int[] nArray = this.modPowChecked(wordArrayParser, toWords(byArray2));
        byte[] byArray3 = toBytes(nArray, -1 + n2);
        byte[] byArray4 = this.oaepEncode(byArray, -1 + n2);
        return new TlvCodec().compareBytes(byArray3, byArray4);
    }

    /**
     * Exponentiates with the private key, then strips padding from the n2-1 low bytes.
     */
    public byte[] decryptPrivate(WordKeyParser wordKeyParser, byte[] byArray) throws CryptoException {
        int n2 = BigIntMontgomery.bitLength(wordKeyParser.modulus, wordKeyParser.modulusWords);
        if (n2 != byArray.length) {
            throw new CryptoException(StringDecoder.decode((Object)""));
        }
        int[] nArray = this.crtModPow(wordKeyParser, toWords(byArray));
        byte[] byArray2 = this.unpadBlock(toBytes(nArray, -1 + n2));
        return byArray2;
    }

    /**
     * The padded block is n2-1 bytes wide, so it stays below the modulus. The result is written
     * back at the full n2 bytes.
     */
    public byte[] encryptPublic(WordArrayParser wordArrayParser, byte[] byArray) throws CryptoException {
        int n2 = BigIntMontgomery.bitLength(wordArrayParser.hWords, wordArrayParser.hWordCount);
        byArray = this.padRandom(byArray, -1 + n2);
        int[] nArray = toWords(byArray);
        nArray = this.modPowPublic(wordArrayParser, nArray);
        return toBytes(nArray, n2);
    }

    /**
     * byArray[0] equal to 2 starts the scan at index 1. Any other first byte needs byArray[1] to
     * be zero and starts at index 2. The scan leaves n2 just past the first zero byte, so for [2,
     * seven non-zero bytes, 0, m1, m2, m3] it returns [m1, m2, m3].
     */
    public byte[] unpadBlock(byte[] byArray) throws CryptoException {
        if (byArray.length < 10) {
            throw new CryptoException(StringDecoder.decode((Object)""));
        }
        int n2 = 1;
        if (byArray[0] != 2) {
            if (byArray[1] != 0) {
                throw new CryptoException(TextDecoder.decode("") + byArray[0]);
            }
            n2 = 2;
        }
        // skip the padding up to and including the zero separator
        int n3 = 0;
        while (n3 < byArray.length - 2 && byArray[n2++] != 0) {
            ++n3;
        }
        if (n2 == byArray.length - 2) {
            throw new CryptoException(StringDecoder.decode((Object)""));
        }
        // A separator found before index 7 means too little padding.
        if (n2 < 8) {
            throw new CryptoException(TextDecoder.decode(""));
        }
        byte[] byArray2 = new byte[byArray.length - n2];
        System.arraycopy(byArray, n2, byArray2, 0, byArray2.length);
        return byArray2;
    }

    /**
     * Lays out [1][n2-37 bytes of 0xFF][0][35-byte prefix+hash]. For n2=127 that is 90 fill bytes,
     * the zero at index 91 and the tail at 92..126. The n2>=45 check guarantees at least 8 fill
     * bytes.
     */
    public byte[] oaepEncode(byte[] byArray, int n2) throws CryptoException {
        Sha1Digest sha1Digest = new Sha1Digest();
        byte[] byArray2 = new byte[20];
        sha1Digest.update(byArray, 0, byArray.length);
        sha1Digest.doFinal(byArray2, 0);
        // 15-byte prefix followed by the 20-byte hash
        byte[] byArray3 = new byte[35];
        byte[] byArray4 = new byte[]{48, 33, 48, 9, 6, 5, 43, 14, 3, 2, 26, 5, 0, 4, 20};
        System.arraycopy(byArray4, 0, byArray3, 0, 15);
        System.arraycopy(byArray2, 0, byArray3, 15, 20);
        if (n2 < 45) {
            throw new CryptoException(StringDecoder.decode((Object)"") + n2);
        }
        int n3 = n2 - 35 - 2;
        byte[] byArray5 = new byte[n3];
        int n4 = 0;
        while (n4 < n3) {
            byArray5[n4] = -1;
            ++n4;
        }
        byte[] byArray6 = new byte[n2];
        byArray6[0] = 1;
        System.arraycopy(byArray5, 0, byArray6, 1, byArray5.length);
        byArray6[n2 - 35 - 1] = 0;
        System.arraycopy(byArray3, 0, byArray6, n2 - byArray3.length, byArray3.length);
        return byArray6;
    }

    /**
     * Rejects inputs wider than the modulus before the CRT exponentiation, which repeats the same
     * check.
     */
    public int[] checkedCrtModPow(WordKeyParser wordKeyParser, int[] nArray) throws CryptoException {
        if (nArray.length > wordKeyParser.modulusWords) {
            throw new CryptoException(StringDecoder.decode((Object)"") + nArray.length);
        }
        return this.crtModPow(wordKeyParser, nArray);
    }

    /**
     * Exponent kWords and modulus hWords, using windowed exponentiation.
     */
    public int[] modPowPublic(WordArrayParser wordArrayParser, int[] nArray) throws CryptoException {
        BigIntMontgomery bigIntMontgomery = new BigIntMontgomery();
        if (nArray.length > wordArrayParser.hWordCount) {
            throw new CryptoException(TextDecoder.decode("") + nArray.length + StringDecoder.decode((Object)"") + wordArrayParser.hWordCount);
        }
        int[] nArray2 = bigIntMontgomery.modExpWindowed(nArray, nArray.length, wordArrayParser.kWords, wordArrayParser.kWords.length, wordArrayParser.hWords, wordArrayParser.hWords.length);
        return nArray2;
    }

    /**
     * Pads to n2-1 bytes, exponentiates with the private key and outputs n2 bytes.
     */
    public byte[] encodePrivate(WordKeyParser wordKeyParser, byte[] byArray) throws CryptoException {
        int n2 = BigIntMontgomery.bitLength(wordKeyParser.modulus, wordKeyParser.modulusWords);
        byArray = this.oaepEncode(byArray, -1 + n2);
        int[] nArray = toWords(byArray);
        nArray = this.checkedCrtModPow(wordKeyParser, nArray);
        return toBytes(nArray, n2);
    }

    /**
     * Lays out [2][n5 non-zero random bytes][0][message]. For n2=127 and a 20-byte message,
     * n4=107, n5=105, the zero sits at index 106 and the message at 107..126. The length check
     * keeps n5 at least 8.
     */
    public byte[] padRandom(byte[] byArray, int n2) throws CryptoException {
        int n3 = byArray.length;
        if (n3 > n2 - 10) {
            throw new CryptoException(StringDecoder.decode((Object)"") + n3 + TextDecoder.decode("") + n2);
        }
        int n4 = n2 - n3;
        int n5 = n4 - 2;
        SecureRandom secureRandom = new SecureRandom();
        byte[] byArray2 = new byte[n5];
        secureRandom.nextBytes(byArray2);
        byte[] byArrayOne = new byte[1];
        int n6 = 0;
        // padding bytes must be non-zero
        while (n6 < n5) {
            // A zero would be read by unpadBlock as the separator, so zero bytes are redrawn one
            // at a time until non-zero.
            if (byArray2[n6] == 0) {
                do {
                    secureRandom.nextBytes(byArrayOne);
                    byArray2[n6] = byArrayOne[0];
                } while (byArray2[n6] == 0);
            }
            ++n6;
        }
        byte[] byArray3 = new byte[n2];
        byArray3[0] = 2;
        System.arraycopy(byArray2, 0, byArray3, 1, n5);
        byArray3[n4 - 1] = 0;
        System.arraycopy(byArray, 0, byArray3, n4, n3);
        return byArray3;
    }

    public int[] crtModPow(WordKeyParser wordKeyParser, int[] nArray) throws CryptoException {
        int[] nArray2;
        BigIntMontgomery bigIntMontgomery = new BigIntMontgomery();
        if (nArray.length > wordKeyParser.modulusWords) {
            throw new CryptoException(TextDecoder.decode("") + nArray.length);
        }
        // If any CRT component is empty, falls back to a single exponentiation with the full
        // private exponent and modulus.
        if (wordKeyParser.exponent1Words == 0 || wordKeyParser.exponent2Words == 0 || wordKeyParser.coefficientWords == 0) {
            nArray2 = bigIntMontgomery.modExpWindowed(nArray, nArray.length, wordKeyParser.privateExponent, wordKeyParser.privateExponentWords, wordKeyParser.modulus, wordKeyParser.modulusWords);
        } else {
            // CRT: exponentiate modulo both primes, then recombine
            int[] nArray3 = new int[nArray.length];
            // The input is copied into nArray3 and copied again before the second reduction, so
            // the caller's array itself is never passed to BigIntMontgomery.
            System.arraycopy(nArray, 0, nArray3, 0, nArray.length);
            int[] nArray4 = nArray3;
            int[] nArray5 = bigIntMontgomery.reduceModulo(nArray4, nArray4.length, wordKeyParser.prime1, wordKeyParser.prime1Words);
            int[] nArray6 = bigIntMontgomery.modExpWindowed(nArray5, nArray5.length, wordKeyParser.exponent1, wordKeyParser.exponent1Words, wordKeyParser.prime1, wordKeyParser.prime1Words);
            System.arraycopy(nArray, 0, nArray3, 0, nArray.length);
            nArray4 = nArray3;
            nArray5 = bigIntMontgomery.reduceModulo(nArray4, nArray4.length, wordKeyParser.prime2, wordKeyParser.prime2Words);
            nArray = bigIntMontgomery.modExpWindowed(nArray5, nArray5.length, wordKeyParser.exponent2, wordKeyParser.exponent2Words, wordKeyParser.prime2, wordKeyParser.prime2Words);
            // As used here, addMagnitudes leaves its sum in tmpBuffer and returns the word count.
            // The loop adds prime1 to the first residue until it is at least the second residue,
            // so the following subtraction cannot go negative.
            int n2 = bigIntMontgomery.addMagnitudes(nArray6, nArray6.length, wordKeyParser.prime1, wordKeyParser.prime1Words);
            while (bigIntMontgomery.compareMagnitudes(bigIntMontgomery.tmpBuffer, n2, nArray, nArray.length) < 0) {
                n2 = bigIntMontgomery.addMagnitudes(bigIntMontgomery.tmpBuffer, n2, wordKeyParser.prime1, wordKeyParser.prime1Words);
            }
            // The difference goes to tmpResult and is brought below prime1 with one subtraction if
            // needed.
            n2 = bigIntMontgomery.subtractMagnitudes(bigIntMontgomery.tmpBuffer, n2, nArray, nArray.length);
            int n3 = bigIntMontgomery.compareMagnitudes(bigIntMontgomery.tmpResult, n2, wordKeyParser.prime1, wordKeyParser.prime1Words) > 0 ? bigIntMontgomery.subtractMagnitudes(bigIntMontgomery.tmpResult, n2, wordKeyParser.prime1, wordKeyParser.prime1Words) : n2;
            // Recombination: the difference times the coefficient, reduced mod prime1, then
            // multiplied by prime2 and added to the second residue. The sum is copied out of
            // tmpBuffer at its returned length.
            nArray2 = bigIntMontgomery.multiplyMagnitudes(bigIntMontgomery.tmpResult, n3, wordKeyParser.coefficient, wordKeyParser.coefficientWords);
            nArray2 = bigIntMontgomery.reduceModulo(nArray2, nArray2.length, wordKeyParser.prime1, wordKeyParser.prime1Words);
            nArray2 = bigIntMontgomery.multiplyMagnitudes(nArray2, nArray2.length, wordKeyParser.prime2, wordKeyParser.prime2Words);
            int n4 = bigIntMontgomery.addMagnitudes(nArray, nArray.length, nArray2, nArray2.length);
            nArray2 = new int[n4];
            System.arraycopy(bigIntMontgomery.tmpBuffer, 0, nArray2, 0, n4);
        }
        return nArray2;
    }

    /**
     * Checks the width against hWordCount before delegating. modPowPublic repeats the check with a
     * more detailed message.
     */
    public int[] modPowChecked(WordArrayParser wordArrayParser, int[] nArray) throws CryptoException {
        if (nArray.length > wordArrayParser.hWordCount) {
            throw new CryptoException(TextDecoder.decode(""));
        }
        return this.modPowPublic(wordArrayParser, nArray);
    }
}
