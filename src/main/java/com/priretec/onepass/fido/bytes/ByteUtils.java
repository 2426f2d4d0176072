/*
 * Reads and writes little-endian 16- and 32-bit integers inside byte arrays, and copies ranges.
 * Readers wrap the requested window in a ByteBuffer. Writers encode through intToBytes or
 * shortToBytes and copy the bytes in place. Bounds and null failures inside each try block are
 * caught and rethrown as FidoException. readShort, readShortLE and readShortAt read the same way,
 * and writeShort and writeShortAt both delegate to writeShortLE.
 */
package com.priretec.onepass.fido.bytes;

import com.priretec.onepass.fido.common.ResultBundle;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.oms.i.storage.AuthenticatorColumns;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteUtils {

	/**
	 * Little Endian
	 */
	public static short readShort(byte[] byteStream, int startOffset) throws FidoException {
		try {
			// Bytes {0x34, 0x12} at startOffset read as 0x1234 (4660); a window that runs past the
			// array end throws and becomes FidoException.
			return ByteBuffer.wrap(byteStream, startOffset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
		} catch (Exception e) {
			throw new FidoException(ResultBundle.unmaskText((Object) ""));
		}
	}

	public static void writeShort(short data, byte[] src, int startOffset) throws FidoException {
		writeShortLE(data, src, startOffset);
	}

	public static short readShortLE(byte[] byteStream, int startOffset) throws FidoException {
		try {
			return ByteBuffer.wrap(byteStream, startOffset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
		} catch (Exception e) {
			throw new FidoException(ResultBundle.unmaskText((Object) ""));
		}
	}

	public static void writeShortLE(short data, byte[] src, int startOffset) throws FidoException {
		byte[] byteData = shortToBytes(data);
		try {
			// An out-of-range offset throws before anything is copied, so src stays unchanged on
			// failure.
			System.arraycopy(byteData, 0, src, startOffset, 2);
		} catch (Exception e) {
			throw new FidoException(ResultBundle.unmaskText((Object) ""));
		}

	}

	public static int readInt(byte[] byteStream) throws FidoException {
		// Reads the first four bytes; {0x01, 0x00, 0x00, 0x00} gives 1.
		return readIntAt(byteStream, 0);
	}

	public static int readIntAt(byte[] byteStream, int startOffset) throws FidoException {
		try {
			return ByteBuffer.wrap(byteStream, startOffset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
		} catch (Exception e) {
			throw new FidoException(AuthenticatorColumns.xorDecode(""));
		}
	}

	public static short readLeadingShort(byte[] byteStream) throws FidoException {
		// Reads the first two bytes, the layout ResponseTypes checks.
		return readShortAt(byteStream, 0);
	}

	public static short readShortAt(byte[] byteStream, int startOffset) throws FidoException {
		try {
			return ByteBuffer.wrap(byteStream, startOffset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
		} catch (Exception e) {
			throw new FidoException(AuthenticatorColumns.xorDecode(""));
		}
	}

	public static void writeIntAt(int data, byte[] src, int startOffset) throws FidoException {
		byte[] byteData = intToBytes(data);
		try {
			System.arraycopy(byteData, 0, src, startOffset, 4);

		} catch (Exception e) {
			throw new FidoException(AuthenticatorColumns.xorDecode(""));
		}

	}

	public static void writeShortAt(short data, byte[] src, int startOffset) throws FidoException {
		writeShortLE(data, src, startOffset);
	}

	public static void copyInto(byte[] src, byte[] dst, int offset) throws FidoException {
		try {
			// Copies all of src, so dst needs at least offset + src.length bytes.
			System.arraycopy(src, 0, dst, offset, src.length);
		} catch (Exception e) {
			throw new FidoException(AuthenticatorColumns.xorDecode(""));
		}
	}

	public static byte[] intToBytes(int data) {
		ByteBuffer byteBuffer = ByteBuffer.allocate(4);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		// 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}, the layout readIntAt reads back.
		byteBuffer.putInt(data);
		return byteBuffer.array();
	}

	public static byte[] shortToBytes(short data) {
		ByteBuffer byteBuffer = ByteBuffer.allocate(2);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		// 0x1234 becomes {0x34, 0x12}, the inverse of readShortAt.
		byteBuffer.putShort(data);
		return byteBuffer.array();
	}

	public static byte[] copyRange(byte[] data, int offset, int size) throws FidoException {
		if (size < 0) {
			throw new FidoException(AuthenticatorColumns.xorDecode(""));
		} else if (size == 0) {
			return null;
		}
		try {
			byte[] newByte = new byte[size];
			System.arraycopy(data, offset, newByte, 0, size);
			return newByte;
		} catch (Exception e) {
			throw new FidoException(ResultBundle.unmaskText((Object) ""));
		}

	}

}
