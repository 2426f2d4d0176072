/*
 * Decodes a DER RSA private key into arrays of 32-bit words, one per key component, using TlvCodec
 * to read each INTEGER and RsaOperations.toWordsFrom to convert it. parse reads the components in
 * a fixed order. It relies on parseWords leaving its word count and header length in wordCount and
 * lastLength, and copies them before the next call overwrites them.
 */
package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.options.ScanFlags;
import com.WellaVik.mVaccine.options.ScanResult2;

public final class WordKeyParser {
	// 64-word capacity => 2048-bit (256-byte) maximum integer size.
	public static final int MAX_WORD_COUNT = 64;

	public int[] exponent1;
	public int exponent1Words;
	public int[] exponent2;
	public int exponent2Words;
	public int[] coefficient;
	public int coefficientWords;
	public int[] modulus;
	public int modulusWords;
	public int[] publicExponent;
	public int publicExponentWords;
	public int[] privateExponent;
	public int privateExponentWords;
	public int[] prime1;
	public int prime1Words;
	public int[] prime2;
	public int prime2Words;
	int wordCount;
	int lastLength;

	/**
	 * Allocates zeroed arrays of 65 words for modulus and private exponent and 33 for the rest,
	 * without parsing; every count field stays 0.
	 */
	public WordKeyParser() {
		this.modulus = new int[65];
		this.publicExponent = new int[33];
		this.privateExponent = new int[65];
		this.prime1 = new int[33];
		this.prime2 = new int[33];
		this.exponent1 = new int[33];
		this.exponent2 = new int[33];
		this.coefficient = new int[33];
	}

	public WordKeyParser(byte[] encodedKey) throws CryptoException {
		this.parse(encodedKey);
	}

	// Expects a sequence holding a version integer followed by eight integers.
	public void parse(byte[] encodedKey) throws CryptoException {
		TlvCodec parser = new TlvCodec();
		if (encodedKey == null) {
			throw new CryptoException(ScanResult2.decode(""));
		}
		int offset = 0;
		ParseResult rootSeq = parser.readSequence(encodedKey, offset);
		offset += rootSeq.headerLength;
		// The root sequence must end exactly at the array's end, so trailing or missing bytes are
		// rejected; for example, a 2-byte header with content length 600 needs a 602-byte array.
		if (rootSeq.contentLength + offset != encodedKey.length) {
			throw new CryptoException(ScanFlags.decode(""));
		}

		// The version value is not checked; only its header is skipped.
		ParseResult version = parser.readInteger(encodedKey, offset);
		offset += version.headerLength;

		// Components follow the PKCS#1 RSAPrivateKey order: modulus, public exponent, private
		// exponent, the two primes, the two CRT exponents and the coefficient.
		this.modulus = this.parseWords(encodedKey, offset);
		this.modulusWords = this.wordCount;
		offset += this.lastLength;

		this.publicExponent = this.parseWords(encodedKey, offset);
		this.publicExponentWords = this.wordCount;
		offset += this.lastLength;

		this.privateExponent = this.parseWords(encodedKey, offset);
		this.privateExponentWords = this.wordCount;
		offset += this.lastLength;

		this.prime1 = this.parseWords(encodedKey, offset);
		this.prime1Words = this.wordCount;
		offset += this.lastLength;

		this.prime2 = this.parseWords(encodedKey, offset);
		this.prime2Words = this.wordCount;
		offset += this.lastLength;

		this.exponent1 = this.parseWords(encodedKey, offset);
		this.exponent1Words = this.wordCount;
		offset += this.lastLength;

		this.exponent2 = this.parseWords(encodedKey, offset);
		this.exponent2Words = this.wordCount;
		offset += this.lastLength;

		// offset is not advanced after the last field, since nothing follows it.
		this.coefficient = this.parseWords(encodedKey, offset);
		this.coefficientWords = this.wordCount;
	}

	/**
	 * Reads the INTEGER at start and skips leading zero bytes, such as the sign byte DER adds. The
	 * rest is converted to words from the first non-zero byte.
	 */
	public int[] parseWords(byte[] input, int start) throws CryptoException {
		TlvCodec parser = new TlvCodec();
		ParseResult integerInfo = parser.readInteger(input, start);
		int headerLength = integerInfo.headerLength;
		int offset = 0;
		while (integerInfo.value[offset] == 0) {
			offset++;
		}
		// Rounds up to whole words. 257 content bytes with one leading zero leave 256, giving (256
		// + 3) / 4 = 64 words, and the exponent bytes 01 00 01 give (3 + 3) / 4 = 1.
		this.wordCount = (integerInfo.contentLength - offset + 3) / 4;
		if (this.wordCount > MAX_WORD_COUNT) {
			throw new CryptoException(ScanResult2.decode("") + this.wordCount);
		}

		// Only the header length is recorded; parse adds it to its offset before the next field.
		this.lastLength = headerLength + start - start;
		return RsaOperations.toWordsFrom(integerInfo.value, offset);
	}
}
