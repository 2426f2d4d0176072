/*
 * Static helpers that render bytes through a 16-entry nibble table and that copy, slice and join
 * arrays. Each method that returns an array builds a new one, so no result shares storage with an
 * argument. Null input mostly gives null rather than an exception. concatAll copies its first
 * element and then folds each later one in through concat.
 */
package com.priretec.onepass.fido.bytes;

import com.priretec.onepass.fido.tlv.TlvParser;
import com.priretec.onepass.oms.bioserver.context.RequestServiceContext;

public class ByteArrays {
	public static String toHexString(byte[] bytes) {
		// Null and zero-length input both return null, not an empty string.
		if ((bytes == null) || (bytes.length <= 0)) {
			return null;
		}
		// A table of 16 strings indexed by a 4-bit value from 0 to 15; only the first two entries
		// are literals.
		String[] digits = {"0", "1", TlvParser.unscramble(""), RequestServiceContext.decodeText(""),
				TlvParser.unscramble(""), RequestServiceContext.decodeText(""), TlvParser.unscramble(""),
				RequestServiceContext.decodeText(""), TlvParser.unscramble(""), RequestServiceContext.decodeText(""),
				TlvParser.unscramble(""), RequestServiceContext.decodeText(""), TlvParser.unscramble(""),
				RequestServiceContext.decodeText(""), TlvParser.unscramble(""), RequestServiceContext.decodeText("")};
		StringBuffer buf = new StringBuffer(bytes.length * 2);

		for (int i = 0; i < bytes.length; i++) {
			// The cast back to byte sign-extends, so the trailing mask keeps the index in 0..15.
			// For 0xA5, 0xA0 becomes int 0xFFFFFFA0, shifts to 0x0FFFFFFA and masks to 10.
			buf.append(digits[((byte) (bytes[i] & 0xf0) >>> 4 & 0xf)]);
			buf.append(digits[(bytes[i] & 0xf)]);
		}

		return new String(buf);
	}

	public static byte[] emptyBytes(long len) {
		byte[] emptyB = new byte[] {};
		return emptyB;
	}

	public static byte[] copyBytes(byte[] source) {
		if (source == null) {
			return null;
		}

		int size = source.length;
		byte dest[] = new byte[size];

		System.arraycopy(source, 0, dest, 0, size);

		return dest;
	}

	public static byte[] subArray(byte[] source, int offset, int length) {
		if (source == null) {
			return null;
		}

		byte[] retByte;

		// For a source of length 10 with offset 6 and length 5, 11 > 10, so this returns null
		// instead of throwing.
		if (source.length < offset + length) {
			return null;
		}

		retByte = new byte[length];

		System.arraycopy(source, offset, retByte, 0, length);

		return retByte;
	}

	public static byte[] concat(byte[] dest, byte[] src) {
		byte[] retByte;

		if (dest == null && src == null) {
			return null;
		}

		// When exactly one side is null the result is a copy of the other, so concat(null, {1})
		// returns a new {1}.
		if (dest == null) {
			retByte = new byte[src.length];
			System.arraycopy(src, 0, retByte, 0, src.length);

			return retByte;
		}

		if (src == null) {
			retByte = new byte[dest.length];
			System.arraycopy(dest, 0, retByte, 0, dest.length);

			return retByte;
		}

		retByte = new byte[dest.length + src.length];

		System.arraycopy(dest, 0, retByte, 0, dest.length);

		System.arraycopy(src, 0, retByte, dest.length, src.length);

		return retByte;
	}

	public static byte[] concatAll(byte[]... src) {
		if (src == null) {
			return null;
		}

		byte[] retByte;
		int idx = 1;

		if (src.length == 1) {
			retByte = new byte[src[0].length];
			System.arraycopy(src[0], 0, retByte, 0, src[0].length);

			return retByte;
		}

		retByte = new byte[src[0].length];
		System.arraycopy(src[0], 0, retByte, 0, src[0].length);

		// Each step reallocates the whole result, and concat skips null elements after the first;
		// {1}, {2,3}, null yields {1,2,3}.
		while (idx < src.length) {
			retByte = concat(retByte, src[idx]);
			idx = idx + 1;
		}

		return retByte;
	}
}
