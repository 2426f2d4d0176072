/*
 * Encodes and decodes DER-style tag-length-value elements that have a one-byte tag and either a
 * short length (under 128) or a 0x81/0x82 long-form length. Encoders build the length header with
 * the same three cases in encodeTagged and encodeLength and wrap a value under a given tag. Each
 * read method takes a buffer and a start position, checks the expected tag, uses readLength for
 * the length field and returns a ParseResult. Its headerLength tells the caller how far to
 * advance: for SEQUENCE, SET and context tags it covers only the tag and length, so the caller
 * steps into their contents, and for primitive types it covers the whole element.
 */
package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.options.ScanOptions;

public final class TlvCodec {
	public static final byte TAG_BOOLEAN = 1;
	public static final byte TAG_INTEGER = 2;
	public static final byte TAG_BIT_STRING = 3;
	public static final byte TAG_OCTET_STRING = 4;
	public static final byte TAG_NULL = 5;
	public static final byte TAG_OID = 6;
	public static final byte TAG_UTF8_STRING = 12;
	public static final byte TAG_PRINTABLE_STRING = 19;
	public static final byte TAG_SET = 49;
	public static final byte TAG_SEQUENCE = 48;
	public static final byte TAG_IA5_STRING = 22;
	/**
	 * Context-specific constructed tag 0xA0; encodeContextTag adds an index to it.
	 */
	public static final byte TAG_CONTEXT_0 = -96;
	public static final byte TAG_GENERALIZED_TIME = 24;
	public static final byte TAG_UTC_TIME = 23;

	public byte[] encodeTagged(byte tag, byte[] value, int len) {
		byte[] out;
		int offset = 2;
		// Lengths 128-255 use 0x81 plus one byte, 256 and up use 0x82 plus two big-endian bytes,
		// and smaller ones use a single byte; for example, len 300 gives 0x82 0x01 0x2C and a
		// 304-byte result. Only the first len bytes of value are copied.
		if (len >= 128 && len < 256) {
			out = new byte[len + 3];
			out[0] = tag;
			out[1] = -127;
			out[2] = (byte) (len % 256);
			offset = 3;
		} else if (len >= 256) {
			out = new byte[len + 4];
			out[0] = tag;
			out[1] = -126;
			out[2] = (byte) (len / 256);
			out[3] = (byte) (len % 256);
			offset = 4;
		} else {
			out = new byte[len + 2];
			out[0] = tag;
			out[1] = (byte) (len % 256);
		}
		System.arraycopy(value, 0, out, offset, len);
		return out;
	}

	public byte[] encodeTagged(byte tag, byte[] data) {
		return this.encodeTagged(tag, data, (int) data.length);
	}

	public byte[] encodeContextTag(byte[] value, byte index) {
		// Index 1 gives tag 0xA1.
		byte tag = (byte) (index + TAG_CONTEXT_0);
		return this.encodeTagged(tag, value);
	}

	public byte[] wrapTagPlus128(byte[] data, byte tag) {
		// Adding 128 sets the high bit, so tag 0 becomes 0x80, a context-specific primitive tag.
		return this.encodeTagged((byte) (tag + 128), data);
	}

	public int toUnsigned(byte b) {
		return b & 255;
	}

	public byte[] encodeSequence(byte[] value) {
		return this.encodeTagged(TAG_SEQUENCE, value);
	}

	public byte[] encodeSet(byte[] value) {
		return this.encodeTagged(TAG_SET, value);
	}

	public byte[] encodeOctetString(byte[] data) {
		return this.encodeTagged(TAG_OCTET_STRING, data);
	}

	public byte[] encodeInt(int v) {
		byte[] in = FileUtil.intToBytes(v);
		if (v == 0) {
			return new byte[] {TAG_INTEGER, 1, 0};
		}
		int i = 0;
		// Leading zero bytes are dropped only while the next byte keeps its sign bit clear, so
		// positive values stay positive and at least one byte remains; if intToBytes gives 00 00
		// 00 C8 for 200, i stops at 2 and the result is 02 02 00 C8.
		while (i < 3 && in[i] == 0 && in[i + 1] >= 0) {
			++i;
		}
		byte[] out = new byte[6 - i];
		out[0] = TAG_INTEGER;
		out[1] = (byte) (4 - i);
		System.arraycopy(in, i, out, 2, out[1]);
		return out;
	}

	public ParseResult readLength(byte[] feed, int pos) {
		int start = pos;
		ParseResult r = new ParseResult();
		// In short form a byte under 128 is the length itself. In long form, 0x81 means one length
		// byte follows and any other long-form byte is read as two, so 82 01 2C gives 300.
		// headerLength counts only the length-field bytes.
		if (this.toUnsigned(feed[pos]) < 128) {
			r.contentLength = this.toUnsigned(feed[pos++]);
		} else {
			if (this.toUnsigned(feed[pos++]) == 129) {
				r.contentLength = this.toUnsigned(feed[pos++]);
			} else {
				r.contentLength = this.toUnsigned(feed[pos++]) * 256;
				r.contentLength += this.toUnsigned(feed[pos++]);
			}
		}
		r.headerLength = pos - start;
		return r;
	}

	/**
	 * This is not an ordering: different lengths return their difference, otherwise the method
	 * returns the 1-based index of the first differing byte, or 0 when the arrays are equal.
	 */
	public int compareBytes(byte[] lhs, byte[] rhs) {
		if (lhs.length != rhs.length) {
			return lhs.length - rhs.length;
		}
		int i = 0;
		while (i < lhs.length) {
			if (lhs[i] != rhs[i]) {
				return ++i;
			}
			++i;
		}
		return 0;
	}

	/**
	 * Returns 0 when length bytes match from both offsets, else the 1-based position of the first
	 * mismatch; a length of 0 returns 0.
	 */
	public int compareRange(byte[] lhs, int lhsOffset, byte[] rhs, int rhsOffset, int length) {
		int i = 0;
		while (i < length) {
			if (lhs[lhsOffset + i] != rhs[rhsOffset + i]) {
				return ++i;
			}
			++i;
		}
		return 0;
	}

	/**
	 * This method, the next two and the offset overload of compareBytes delegate unchanged to
	 * compareRange.
	 */
	public int compare(byte[] lhs, int lhsOffset, byte[] rhs, int rhsOffset, int length) {
		return this.compareRange(lhs, lhsOffset, rhs, rhsOffset, length);
	}

	public int matchesAt(byte[] lhs, int lhsOffset, byte[] rhs, int rhsOffset, int length) {
		return this.compareRange(lhs, lhsOffset, rhs, rhsOffset, length);
	}

	public int matchBytes(byte[] lhs, int lhsOffset, byte[] rhs, int rhsOffset, int length) {
		return this.compareRange(lhs, lhsOffset, rhs, rhsOffset, length);
	}

	public int compareBytes(byte[] lhs, int lhsOffset, byte[] rhs, int rhsOffset, int length) {
		return this.compareRange(lhs, lhsOffset, rhs, rhsOffset, length);
	}

	/** 0 when tag stands somewhere in data, else 1. */
	public int findTag(byte[] data, byte[] tag) {
		// The loop bound keeps every window inside data, and an empty tag matches at position 0.
		for (int i = 0; i + tag.length <= data.length; ++i) {
			if (this.compareRange(tag, 0, data, i, tag.length) == 0) {
				return 0;
			}
		}
		return 1;
	}

	/**
	 * Uses the same three length forms as encodeTagged but returns only the length field in value,
	 * with its byte count in length; for example, 200 gives 81 C8 and length 2.
	 */
	public ParseResult encodeLength(int len) {
		byte[] out;
		ParseResult r = new ParseResult();
		if (len >= 128 && len < 256) {
			out = new byte[2];
			r.length = out.length;
			out[0] = -127;
			out[1] = (byte) (len % 256);
		} else if (len >= 256) {
			out = new byte[3];
			r.length = out.length;
			out[0] = -126;
			out[1] = (byte) (len / 256);
			out[2] = (byte) (len % 256);
		} else {
			out = new byte[1];
			r.length = out.length;
			out[0] = (byte) (len % 256);
		}
		r.value = out;
		return r;
	}

	public ParseResult readContextTag(byte[] feed, int pos) throws CryptoException {
		int tagNo = this.toUnsigned(feed[pos]);
		// The top two bits must be 10, the context-specific class.
		if (tagNo >>> 6 != 2) {
			throw new CryptoException(DerReader.decodeText(""));
		}
		// Bit 5 separates primitive tags (100xxxxx, minus 0x80) from constructed ones (101xxxxx,
		// minus 0xA0), leaving the tag number, so both 0xA3 and 0x83 give 3.
		tagNo = tagNo >>> 5 == 4 ? tagNo - 128 : tagNo - 160;
		ParseResult r = this.readLength(feed, ++pos);
		// The tag byte is counted so that headerLength spans tag plus length; the contents are not
		// skipped.
		++r.headerLength;
		r.tagValue = tagNo;
		return r;
	}

	public ParseResult readSet(byte[] fullBytes, int offset) throws CryptoException {
		if (fullBytes[offset++] != TAG_SET) {
			throw new CryptoException(ScanOptions.decodeText(""));
		}
		ParseResult r = this.readLength(fullBytes, offset);
		// headerLength covers tag and length only, letting the caller read the set's members next.
		++r.headerLength;
		return r;
	}

	public ParseResult readSequence(byte[] fullBytes, int offset) throws CryptoException {
		if (fullBytes[offset++] != TAG_SEQUENCE) {
			throw new CryptoException(DerReader.decodeText(""));
		}
		ParseResult r = this.readLength(fullBytes, offset);
		++r.headerLength;
		return r;
	}

	public ParseResult readBitString(byte[] fullBytes, int offset) throws CryptoException {
		int start = offset;
		if (fullBytes[offset++] != TAG_BIT_STRING) {
			throw new CryptoException(DerReader.decodeText(""));
		}
		ParseResult r = this.readLength(fullBytes, offset);
		offset += r.headerLength;
		// The first content byte is the unused-bit count and is excluded from value, so
		// contentLength drops by one; 03 03 00 AB CD gives unusedBits 0, value AB CD and
		// headerLength 5, the whole element.
		r.unusedBits = fullBytes[offset++];
		r.contentLength--;
		r.value = new byte[r.contentLength];
		System.arraycopy(fullBytes, offset, r.value, 0, r.contentLength);
		offset = offset + r.contentLength - start;
		r.headerLength = offset;
		return r;
	}

	public ParseResult readOid(byte[] fullBytes, int offset) throws CryptoException {
		int start = offset;
		if (fullBytes[offset++] != TAG_OID) {
			throw new CryptoException(DerReader.decodeText(""));
		}
		ParseResult r = this.readLength(fullBytes, offset);
		offset += r.headerLength;
		r.value = new byte[r.contentLength];
		System.arraycopy(fullBytes, offset, r.value, 0, r.contentLength);
		offset = offset + r.contentLength - start;
		r.headerLength = offset;
		return r;
	}

	public ParseResult readBoolean(byte[] fullBytes, int pos) throws CryptoException {
		int start = pos;
		ParseResult r = new ParseResult();
		if (fullBytes[pos++] != TAG_BOOLEAN) {
			throw new CryptoException(ScanOptions.decodeText(""));
		}
		// The length byte must be exactly 1, any nonzero content byte reads as true, and
		// headerLength is always 3.
		if (fullBytes[pos++] != 1) {
			throw new CryptoException(DerReader.decodeText(""));
		}
		if (fullBytes[pos++] == 0) {
			r.flag = false;
		} else {
			r.flag = true;
		}
		r.headerLength = pos - start;
		return r;
	}

	// Reverses the alternating XOR obfuscation applied to string constants.
	public static String decodeText(Object s) {
		char[] o = ((String) s).toCharArray();
		char[] randC = new char[o.length];
		// Walks from the last char back two at a time: the last char is XORed with 63, the one
		// before it with 4, and so on. With an odd length, index 0 gets 63 and the break stops
		// before index -1.
		int i = o.length - 1;
		while (i >= 0) {
			randC[i] = (char) (o[i] ^ 63);
			if (i - 1 < 0)
				break;
			randC[i - 1] = (char) (o[i - 1] ^ 4);
			i -= 2;
		}
		return new String(randC);
	}

	public ParseResult readOctetString(byte[] fullBytes, int pos) throws CryptoException {
		int start = pos;
		if (fullBytes[pos++] != TAG_OCTET_STRING) {
			throw new CryptoException(ScanOptions.decodeText(""));
		}
		ParseResult r = this.readLength(fullBytes, pos);
		pos += r.headerLength;
		r.value = new byte[r.contentLength];
		System.arraycopy(fullBytes, pos, r.value, 0, r.contentLength);
		pos = pos + r.contentLength - start;
		r.headerLength = pos;
		return r;
	}

	public ParseResult readInteger(byte[] fullBytes, int pos) throws CryptoException {
		int start = pos;
		if (fullBytes[pos++] != TAG_INTEGER) {
			throw new CryptoException(ScanOptions.decodeText(""));
		}
		ParseResult r = this.readLength(fullBytes, pos);
		pos += r.headerLength;
		r.value = new byte[r.contentLength];
		System.arraycopy(fullBytes, pos, r.value, 0, r.contentLength);
		int i = 1;
		while (i <= r.contentLength) {
			// Bytes accumulate big-endian with only the first byte sign-extended, so 02 02 FF 38
			// gives -256 + 56 = -200, while value keeps the raw bytes FF 38.
			int aByte = i == 1 ? fullBytes[pos++] : this.toUnsigned(fullBytes[pos++]);
			r.intValue += (aByte << (r.contentLength - i) * 8);
			++i;
		}
		// headerLength here is the whole element, since pos has already moved past the contents.
		r.headerLength = pos - start;
		return r;
	}

	public ParseResult readIa5String(byte[] fullBytes, int pos) throws CryptoException {
		int start = pos;
		if (fullBytes[pos++] != TAG_IA5_STRING) {
			throw new CryptoException(ScanOptions.decodeText(""));
		}
		ParseResult r = this.readLength(fullBytes, pos);
		pos += r.headerLength;
		r.value = new byte[r.contentLength];
		System.arraycopy(fullBytes, pos, r.value, 0, r.contentLength);
		pos = pos + r.contentLength - start;
		r.headerLength = pos;
		return r;
	}
}
