/*
 * Implements RSA encryption, decryption and signing on integers held as little-endian int word
 * arrays. Private-key parts come from WordKeyParser and public-key parts from WordArrayParser. The
 * encrypt, decrypt, sign and verify methods measure the modulus length in bytes, pad or check the
 * block, convert it with bytesToInts, run the private or public exponentiation, and convert back
 * with intsToBytes. Padded blocks are one byte shorter than the modulus, so the leading zero byte
 * of a PKCS#1 encoding is implied by the integer value and never stored. OAEP masking uses SHA-256
 * through mgf1Mask, and buildDigestInfo picks SHA-256 or SHA-1 from EnvelopeCodec.version.
 */
package com.dalleria.mvaccine.crypto;

import java.security.SecureRandom;

/**
 * RSA operations on word arrays with PKCS#1 v1.5 and OAEP-style padding,
 * DigestInfo signatures and CRT private-key exponentiation.
 */
public final class RsaOaepCodec {
    public static final int LIMIT = 65;

    /**
     * Hash output length in bytes. mgf1Mask, unmaskOaep and oaepEncode also use fixed 32-byte
     * buffers, so this must stay 32.
     */
    int hashLength = 32;
    /**
     * OAEP label. oaepEncode puts its SHA-256 hash at the start of the data block, and it is empty
     * by default.
     */
    byte[] label = new byte[0];

    // -------------------------------------------------------------------------
    // Internal buffer conversions
    // -------------------------------------------------------------------------

    public static byte[] intsToBytes(int[] source, int limit) {
        // Writes the low limit bytes of a little-endian word array as big-endian bytes, with word
        // 0 holding the least significant bytes. For source {0x01020304} and limit 4, byte index 0
        // (0x04) lands at output[3] and index 3 (0x01) at output[0]. source must hold at least
        // ceil(limit/4) words.
        byte[] output = new byte[limit];
        for (int index = 0; index < limit; index++) {
            int word = source[index >>> 2];
            output[(limit - index) - 1] = (byte) (255 & (word >>> (index & 3) * 8));
        }
        return output;
    }

    public static int[] bytesToInts(byte[] input) {
        // Reverses intsToBytes, so the last input byte becomes the low byte of word 0. For
        // {01,02,03,04,05} it returns two words, 0x02030405 and 0x00000001.
        int[] output = new int[(input.length + 3) / 4];
        for (int index = 0; index < input.length; index++) {
            int position = index >>> 2;
            output[position] ^= (255 & input[(input.length - index) - 1]) << ((index & 3) * 8);
        }
        return output;
    }

    public static int[] bytesToIntsFrom(byte[] input, int start) {
        // Converts only input[start] through the last byte and sizes the array for them. With
        // start 1 on a 5-byte input it returns one word built from bytes 1 to 4.
        int[] output = new int[(((input.length - start) + 3) / 4)];
        for (int index = 0; index < (input.length - start); index++) {
            int position = index >>> 2;
            output[position] ^= (255 & input[(input.length - index) - 1]) << ((index & 3) * 8);
        }
        return output;
    }

    // -------------------------------------------------------------------------
    // RSA operations and padding
    // -------------------------------------------------------------------------

    public byte[] encryptWithPrivateKey(WordKeyParser rsaKitsWordKeyParser, byte[] input) throws CryptoException {
        // Exponentiates a block exactly as long as the modulus in bytes with the private key. It
        // renders the result as modulus length minus one bytes and strips PKCS#1 type 2 padding
        // with unpadPkcs1.
        int modulusByteLength = BigIntMontgomery.bitLength(rsaKitsWordKeyParser.modulus, rsaKitsWordKeyParser.modulusWords);
        if (modulusByteLength != input.length) {
            throw new CryptoException(StringDecoder.decodeText(""));
        }
        int[] decoded = rsaPrivateCore(rsaKitsWordKeyParser, bytesToInts(input));
        return unpadPkcs1(intsToBytes(decoded, modulusByteLength - 1));
    }

    public byte[] padPkcs1Type2(byte[] input, int blockLength) throws CryptoException {
        int inputLength = input.length;
        // Builds 0x02, nonzero random bytes, 0x00, then the input. Inputs longer than blockLength
        // minus 10 are refused, which keeps at least 8 padding bytes. With blockLength 127 and 100
        // input bytes, paddingOffset is 27: bytes 1 to 25 are random, byte 26 is zero and the data
        // fills 27 to 126.
        if (inputLength > blockLength - 10) {
            throw new CryptoException(StringDecoder.decodeText("") + inputLength + MessageDecoder.decodeText("") + blockLength);
        }
        int paddingOffset = blockLength - inputLength;
        int paddingLength = paddingOffset - 2;
        SecureRandom secureRandom = new SecureRandom();
        byte[] paddingBytes = new byte[paddingLength];
        secureRandom.nextBytes(paddingBytes);
        // Zero bytes are drawn again, because unpadPkcs1 would read a zero inside the padding as
        // the separator.
        for (int index = 0; index < paddingLength; index++) {
            if (paddingBytes[index] == 0) {
                do {
                    paddingBytes[index] = (byte) secureRandom.nextInt(256);
                } while (paddingBytes[index] == 0);
            }
        }
        byte[] output = new byte[blockLength];
        output[0] = 2;
        System.arraycopy(paddingBytes, 0, output, 1, paddingLength);
        output[paddingOffset - 1] = 0;
        System.arraycopy(input, 0, output, paddingOffset, inputLength);
        return output;
    }

    public int verifyEncoded(WordArrayParser rsaKitsWordArrayParser, byte[] input, byte[] input2) throws CryptoException {
        // Recovers the block from the signature input2 with the public exponent and compares it
        // with the block buildDigestInfo builds for input. It returns the result of
        // TlvCodec.compareBytes unchanged.
        int modulusByteLength = BigIntMontgomery.bitLength(rsaKitsWordArrayParser.hWords, rsaKitsWordArrayParser.hWordCount);
        if (input2.length != modulusByteLength) {
            throw new CryptoException(MessageDecoder.decodeText(""));
        }
        int[] rsaPublicChecked = rsaPublicCore(rsaKitsWordArrayParser, bytesToInts(input2));
        byte[] output = intsToBytes(rsaPublicChecked, modulusByteLength - 1);
        byte[] encodedSignature = buildDigestInfo(input, modulusByteLength - 1);
        return new TlvCodec().compareBytes(output, encodedSignature);
    }

    public byte[] signWithPrivateKey(WordKeyParser rsaKitsWordKeyParser, byte[] input) throws CryptoException {
        int modulusByteLength = BigIntMontgomery.bitLength(rsaKitsWordKeyParser.modulus, rsaKitsWordKeyParser.modulusWords);
        // Builds the padded DigestInfo block one byte shorter than the modulus, exponentiates it
        // with the private key and renders a modulus-length result.
        byte[] digestInfo = buildDigestInfo(input, modulusByteLength - 1);
        return intsToBytes(rsaPrivateChecked(rsaKitsWordKeyParser, bytesToInts(digestInfo)), modulusByteLength);
    }

    public byte[] wrapWithPublicKey(WordArrayParser rsaKitsWordArrayParser, byte[] input) throws CryptoException {
        int modulusByteLength = BigIntMontgomery.bitLength(rsaKitsWordArrayParser.hWords, rsaKitsWordArrayParser.hWordCount);
        int inputLength = input.length;
        // OAEP needs room for two hashes and two more bytes. With a 256-byte modulus and
        // hashLength 32, the input may be at most 256 - 66 = 190 bytes.
        int labelAdjust = 2 + (hashLength * 2);
        if (inputLength > (modulusByteLength - labelAdjust)) {
            throw new CryptoException(MessageDecoder.decodeText("") + inputLength);
        }
        // nlen is the modulus length minus one, matching the implied leading zero. For 190 bytes
        // into 255, oaepEncode's zero padding is empty.
        byte[] oaepPadded = oaepEncode(input, modulusByteLength - 1);
        return intsToBytes(rsaPublicChecked(rsaKitsWordArrayParser, bytesToInts(oaepPadded)), modulusByteLength);
    }

    public byte[] unpadPkcs1(byte[] input) throws CryptoException {
        // Finds the zero separator and returns the bytes after it. For {2, seven nonzero bytes, 0,
        // m}, offset stops at 9 and the one byte m is returned.
        if (input.length < 10) {
            throw new CryptoException(StringDecoder.decodeText(""));
        }
        int offset = 0;
        // A first byte of 2 starts the scan at index 1. Otherwise the second byte must be zero,
        // and the scan starts at index 2.
        if (input[0] == 2) {
            offset = 1;
        } else if (input[1] != 0) {
            throw new CryptoException(MessageDecoder.decodeText("") + input[0]);
        } else {
            offset = 2;
        }
        // Leaves offset one past the first zero byte found.
        for (int index = 0; index < input.length - 1; index++) {
            if (input[offset++] == 0) {
                break;
            }
        }
        // A separator in the last position means an empty message, which is returned as null
        // rather than an empty array.
        if (offset == input.length) {
            return null;
        }
        // A separator found this early leaves too little padding, so the block is rejected.
        if (offset < 8) {
            throw new CryptoException(StringDecoder.decodeText(""));
        }
        byte[] output = new byte[input.length - offset];
        System.arraycopy(input, offset, output, 0, input.length - offset);
        return output;
    }

    public byte[] generateMask(byte[] seed, int length) {
        return mgf1Mask(seed, length);
    }

    public byte[] xorBytes(byte[] left, byte[] right) {
        // The output length follows left, so right must be at least as long or the indexing
        // throws.
        byte[] output = new byte[left.length];
        for (int i = 0; i < left.length; i++) {
            output[i] = (byte) (left[i] ^ right[i]);
        }
        return output;
    }

    public int[] rsaPrivateCore(WordKeyParser rsaKitsWordKeyParser, int[] input) throws CryptoException {
        // Without CRT parts it does one exponentiation with privateExponent modulo modulus. The
        // key counts as having no CRT parts when exponent1, exponent2 or coefficient has zero
        // words. Otherwise it computes m1 = c^exponent1 mod prime1 and m2 = c^exponent2 mod
        // prime2. It joins them as m2 + prime2 * (coefficient * (m1 - m2) mod prime1), which needs
        // coefficient to be the inverse of prime2 modulo prime1.
        BigIntMontgomery bigIntMontgomery = new BigIntMontgomery();
        if (input.length > rsaKitsWordKeyParser.modulusWords) {
            throw new CryptoException(StringDecoder.decodeText("") + input.length);
        }
        boolean hasCrt = rsaKitsWordKeyParser.exponent1Words != 0 && rsaKitsWordKeyParser.exponent2Words != 0 && rsaKitsWordKeyParser.coefficientWords != 0;
        if (!hasCrt) {
            return bigIntMontgomery.modExpWindowed(input, input.length, rsaKitsWordKeyParser.privateExponent, rsaKitsWordKeyParser.privateExponentWords, rsaKitsWordKeyParser.modulus, rsaKitsWordKeyParser.modulusWords);
        }
        // CRT: exponentiate modulo each prime, then recombine the two halves
        int[] tempBuffer = new int[input.length];
        // input is copied into tempBuffer before each reduction. Both reductions then start from
        // the same value, and input itself is passed to neither.
        System.arraycopy(input, 0, tempBuffer, 0, input.length);
        int[] reducedResidue = bigIntMontgomery.reduceModulo(tempBuffer, tempBuffer.length, rsaKitsWordKeyParser.prime1, rsaKitsWordKeyParser.prime1Words);
        int[] modExpPrimary = bigIntMontgomery.modExpWindowed(reducedResidue, reducedResidue.length, rsaKitsWordKeyParser.exponent1, rsaKitsWordKeyParser.exponent1Words, rsaKitsWordKeyParser.prime1, rsaKitsWordKeyParser.prime1Words);
        System.arraycopy(input, 0, tempBuffer, 0, input.length);
        int[] reducedResidue2 = bigIntMontgomery.reduceModulo(tempBuffer, tempBuffer.length, rsaKitsWordKeyParser.prime2, rsaKitsWordKeyParser.prime2Words);
        int[] modExpQuotient = bigIntMontgomery.modExpWindowed(reducedResidue2, reducedResidue2.length, rsaKitsWordKeyParser.exponent2, rsaKitsWordKeyParser.exponent2Words, rsaKitsWordKeyParser.prime2, rsaKitsWordKeyParser.prime2Words);
        int diffLength;
        // When m1 < m2, prime1 is added to m1 until it reaches m2. This keeps the difference
        // non-negative and unchanged mod prime1. With m1=3, m2=10 and prime1=5, m1 becomes 8, then
        // 13, and 13-10 = 3, which equals (3-10) mod 5.
        if (bigIntMontgomery.compareMagnitudes(modExpPrimary, modExpPrimary.length, modExpQuotient, modExpQuotient.length) < 0) {
            diffLength = bigIntMontgomery.addMagnitudes(modExpPrimary, modExpPrimary.length, rsaKitsWordKeyParser.prime1, rsaKitsWordKeyParser.prime1Words);
            // addMagnitudes returns a length and leaves its sum in tmpBuffer, which the loop
            // compares and adds to again.
            while (bigIntMontgomery.compareMagnitudes(bigIntMontgomery.tmpBuffer, diffLength, modExpQuotient, modExpQuotient.length) < 0) {
                diffLength = bigIntMontgomery.addMagnitudes(bigIntMontgomery.tmpBuffer, diffLength, rsaKitsWordKeyParser.prime1, rsaKitsWordKeyParser.prime1Words);
            }
            diffLength = bigIntMontgomery.subtractMagnitudes(bigIntMontgomery.tmpBuffer, diffLength, modExpQuotient, modExpQuotient.length);
        } else {
            diffLength = bigIntMontgomery.subtractMagnitudes(modExpPrimary, modExpPrimary.length, modExpQuotient, modExpQuotient.length);
        }
        // In either branch, the difference is read from tmpResult with the length that
        // subtractMagnitudes returned.
        int[] product = bigIntMontgomery.multiplyMagnitudes(bigIntMontgomery.tmpResult, diffLength, rsaKitsWordKeyParser.coefficient, rsaKitsWordKeyParser.coefficientWords);
        int[] reducedProduct = bigIntMontgomery.reduceModulo(product, product.length, rsaKitsWordKeyParser.prime1, rsaKitsWordKeyParser.prime1Words);
        int[] scaledProduct = bigIntMontgomery.multiplyMagnitudes(reducedProduct, reducedProduct.length, rsaKitsWordKeyParser.prime2, rsaKitsWordKeyParser.prime2Words);
        int addMagnitudes = bigIntMontgomery.addMagnitudes(modExpQuotient, modExpQuotient.length, scaledProduct, scaledProduct.length);
        // Copies the final sum out of the shared tmpBuffer into an array of exactly the returned
        // length.
        int[] tempBuffer4 = new int[addMagnitudes];
        System.arraycopy(bigIntMontgomery.tmpBuffer, 0, tempBuffer4, 0, addMagnitudes);
        return tempBuffer4;
    }

    public int[] rsaPublicCore(WordArrayParser rsaKitsWordArrayParser, int[] input) throws CryptoException {
        new BigIntMontgomery();
        // Rejects inputs with more words than the modulus, then hands off to rsaPublicChecked,
        // which checks again.
        if (input.length > rsaKitsWordArrayParser.hWordCount) {
            throw new CryptoException(StringDecoder.decodeText(""));
        }
        return rsaPublicChecked(rsaKitsWordArrayParser, input);
    }

    public byte[] mgf1Mask(byte[] seed, int length) {
        // MGF1 with SHA-256: block i is SHA-256(seed || i as 4 big-endian bytes), and
        // ceil(length/hashLength) blocks are joined with the last one cut short. For length 223,
        // blockCount is (223+31)/32 = 7: blocks 0 to 5 supply 192 bytes and block 6 the remaining
        // 31. A length of 0 gives an empty array.
        int hashLen = hashLength;
        int roundedLength = (length + hashLen) - 1;
        int blockCount = roundedLength / hashLen;
        byte[] digest = new byte[32];
        byte[] output = new byte[length];
        for (int block = 0; block < blockCount; block++) {
            Sha256 sha256 = new Sha256();
            sha256.update(seed, 0, seed.length);
            sha256.update(new byte[]{(byte) (block >>> 24), (byte) (block >>> 16), (byte) (block >>> 8), (byte) block}, 0, 4);
            sha256.doFinal(digest, 0);
            System.arraycopy(digest, 0, output, hashLength * block, block < blockCount - 1 ? hashLength : length - (hashLength * block));
        }
        return output;
    }

    public byte[] decryptWithPrivateKey(WordKeyParser rsaKitsWordKeyParser, byte[] input) throws CryptoException {
        // Does the same length check and private exponentiation as encryptWithPrivateKey, but
        // removes OAEP encoding instead of PKCS#1 type 2 padding.
        int modulusByteLength = BigIntMontgomery.bitLength(rsaKitsWordKeyParser.modulus, rsaKitsWordKeyParser.modulusWords);
        if (modulusByteLength != input.length) {
            throw new CryptoException(StringDecoder.decodeText(""));
        }
        int[] decoded = rsaPrivateCore(rsaKitsWordKeyParser, bytesToInts(input));
        return unmaskOaep(intsToBytes(decoded, modulusByteLength - 1));
    }

    public byte[] decryptWithPublicKey(WordArrayParser rsaKitsWordArrayParser, byte[] input) throws CryptoException {
        // Pads input with padPkcs1Type2 to the modulus length minus one, applies the public
        // exponent and renders a modulus-length result. padPkcs1Type2 throws if the input is too
        // long.
        int modulusByteLength = BigIntMontgomery.bitLength(rsaKitsWordArrayParser.hWords, rsaKitsWordArrayParser.hWordCount);
        return intsToBytes(rsaPublicChecked(rsaKitsWordArrayParser, bytesToInts(padPkcs1Type2(input, modulusByteLength - 1))), modulusByteLength);
    }

    public byte[] unmaskOaep(byte[] input) throws CryptoException {
        // Reverses oaepEncode: the first 32 bytes are the masked seed and the rest is the masked
        // data block. The seed is recovered from the masked block, then the block from the seed.
        // The message follows the first 0x01 byte found at or after index 32, past the label hash
        // area.
        int inputLength = input.length;
        byte[] maskedSeed = new byte[32];
        System.arraycopy(input, 0, maskedSeed, 0, 32);
        byte[] maskedDb = new byte[inputLength - 32];
        System.arraycopy(input, 32, maskedDb, 0, input.length - 32);
        byte[] computedSeed = xorBytes(maskedSeed, generateMask(maskedDb, hashLength));
        byte[] data = xorBytes(maskedDb, generateMask(computedSeed, maskedDb.length));
        int markerIndex = 32;
        while (markerIndex < data.length && data[markerIndex] != 1) {
            markerIndex++;
        }
        // A marker that is missing or sits in the last two positions is rejected.
        if (markerIndex >= (data.length - 2)) {
            throw new CryptoException(MessageDecoder.decodeText(""));
        }
        int messageIndex = markerIndex + 1;
        byte[] output = new byte[data.length - messageIndex];
        System.arraycopy(data, messageIndex, output, 0, data.length - messageIndex);
        return output;
    }

    public byte[] oaepEncode(byte[] inputData, int nlen) throws CryptoException {
        int hashLen = hashLength;
        // The data block is label hash (32 bytes) || zero padding || 0x01 || message, nlen-32
        // bytes long, masked with MGF1 of a fresh random seed. The seed is then masked with MGF1
        // of the masked block, and the output is maskedSeed || maskedDb, nlen bytes in all. For
        // nlen 255 and a 100-byte message, paddingLength is 255-100-64-1 = 90 and the block is
        // 32+90+1+100 = 223 bytes. wrapWithPublicKey checks the length first, because a longer
        // message makes paddingLength negative and the allocation throw.
        int paddingLength = (nlen - inputData.length) - (hashLen * 2) - 1;
        byte[] paddingBytes = new byte[paddingLength];
        byte[] db = new byte[nlen - hashLen];
        byte[] labelHash = new Sha256().digest(label);
        System.arraycopy(labelHash, 0, db, 0, labelHash.length);
        System.arraycopy(paddingBytes, 0, db, labelHash.length, paddingLength);
        int markerIndex = labelHash.length + paddingLength;
        db[markerIndex] = 1;
        System.arraycopy(inputData, 0, db, markerIndex + 1, inputData.length);
        byte[] seed = new byte[hashLength];
        new SecureRandom().nextBytes(seed);
        byte[] maskedDb = xorBytes(db, generateMask(seed, nlen - hashLength));
        byte[] maskedSeed = xorBytes(seed, generateMask(maskedDb, hashLength));
        byte[] output = new byte[nlen];
        System.arraycopy(maskedSeed, 0, output, 0, maskedSeed.length);
        System.arraycopy(maskedDb, 0, output, maskedSeed.length, maskedDb.length);
        return output;
    }

    public int[] rsaPrivateChecked(WordKeyParser rsaKitsWordKeyParser, int[] input) throws CryptoException {
        new BigIntMontgomery();
        // Checks the word count against the modulus, then runs rsaPrivateCore, which checks again.
        if (input.length > rsaKitsWordKeyParser.modulusWords) {
            throw new CryptoException(MessageDecoder.decodeText("") + input.length);
        }
        return rsaPrivateCore(rsaKitsWordKeyParser, input);
    }

    public int[] rsaPublicChecked(WordArrayParser rsaKitsWordArrayParser, int[] input) throws CryptoException {
        BigIntMontgomery bigIntMontgomery = new BigIntMontgomery();
        if (input.length > rsaKitsWordArrayParser.hWordCount) {
            throw new CryptoException(StringDecoder.decodeText("") + input.length + MessageDecoder.decodeText("") + rsaKitsWordArrayParser.hWordCount);
        }
        // Passes kWords and hWords in the exponent and modulus positions of modExpWindowed, the
        // same order as privateExponent and modulus in rsaPrivateCore's non-CRT call.
        return bigIntMontgomery.modExpWindowed(input, input.length, rsaKitsWordArrayParser.kWords, rsaKitsWordArrayParser.kWords.length, rsaKitsWordArrayParser.hWords, rsaKitsWordArrayParser.hWords.length);
    }

    public byte[] buildDigestInfo(byte[] input, int emLen) throws CryptoException {
        // Hashes input with SHA-256 when EnvelopeCodec.version is 2 and with SHA-1 otherwise. It
        // wraps the digest as T = 0x30, length, prefix bytes, 0x04, digest length, digest. It
        // returns the emLen-byte block 0x01, 0xFF bytes, 0x00, T.
        byte[] digest;
        if (EnvelopeCodec.version == 2) {
            digest = new byte[32];
            com.dalleria.mvaccine.crypto.Sha256 sha256 = new com.dalleria.mvaccine.crypto.Sha256();
            sha256.update(input, 0, input.length);
            sha256.doFinal(digest, 0);
        } else {
            digest = new byte[20];
            com.dalleria.mvaccine.crypto.Sha1Digest sha1Digest = new com.dalleria.mvaccine.crypto.Sha1Digest();
            sha1Digest.update(input, 0, input.length);
            sha1Digest.doFinal(digest, 0);
        }
        byte[] output;
        if (EnvelopeCodec.version == 2) {
            output = new byte[PlaceholderBytes.emptyBytesVine.length + digest.length + 4];
            System.arraycopy(PlaceholderBytes.emptyBytesVine, 0, output, 2, PlaceholderBytes.emptyBytesVine.length);
            output[PlaceholderBytes.emptyBytesVine.length + 2] = 4;
            output[PlaceholderBytes.emptyBytesVine.length + 3] = 32;
            System.arraycopy(digest, 0, output, PlaceholderBytes.emptyBytesVine.length + 4, digest.length);
        } else {
            output = new byte[PlaceholderBytes.emptyBytesUpland.length + digest.length + 4];
            System.arraycopy(PlaceholderBytes.emptyBytesUpland, 0, output, 2, PlaceholderBytes.emptyBytesUpland.length);
            output[PlaceholderBytes.emptyBytesUpland.length + 2] = 4;
            output[PlaceholderBytes.emptyBytesUpland.length + 3] = 20;
            System.arraycopy(digest, 0, output, PlaceholderBytes.emptyBytesUpland.length + 4, digest.length);
        }
        output[0] = 48;
        // A single length byte covering everything after the first two bytes.
        output[1] = (byte) (output.length - 2);
        // Requiring emLen of at least T plus 10 leaves at least 8 bytes of 0xFF padding.
        if (emLen < output.length + 10) {
            throw new CryptoException(MessageDecoder.decodeText("") + emLen);
        }
        // With emLen 255 and a 51-byte T, tailLength is 204: byte 0 is 1, bytes 1 to 202 are 0xFF,
        // byte 203 is 0 and T fills 204 to 254.
        int tailLength = emLen - output.length;
        int paddingLength = tailLength - 2;
        byte[] paddingBytes = new byte[paddingLength];
        for (int index = 0; index < paddingLength; index++) {
            paddingBytes[index] = -1;
        }
        byte[] destination = new byte[emLen];
        destination[0] = 1;
        System.arraycopy(paddingBytes, 0, destination, 1, paddingLength);
        destination[tailLength - 1] = 0;
        System.arraycopy(output, 0, destination, tailLength, output.length);
        return destination;
    }
}
