/*
 * Reads and writes little-endian 2- and 4-byte integers at given offsets of a byte array and
 * copies subranges. Any index or null failure becomes an AuthException whose message comes from
 * decodeString on OPRequestPushParams or InfoQRPUSH. Several short readers and writers share one
 * body and differ only in that message source; writeShortAt and writeShortOffset both route to
 * writeShortFrom.
 */
package com.priretec.onepass.fido.uaf.util;

import com.priretec.onepass.fido.uaf.auth.common.AuthException;
import com.priretec.onepass.param.OPRequestPushParams;
import com.priretec.onepass.struct.InfoQRPUSH;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TLVHelper {

	public static int readInt(byte[] buffer)throws AuthException {
		return readIntAt(buffer, 0);
	}

	public static int readIntAt(byte[] buffer, int startPos)throws AuthException {
		try {
			// wrap sets the position to startPos and fails if fewer than 4 bytes remain there;
			// bytes {1,0,0,0} read as 1.
			ByteBuffer bBuf = ByteBuffer.wrap(buffer, startPos, 4);
			bBuf.order(ByteOrder.LITTLE_ENDIAN);
			return bBuf.getInt();
		}catch(Exception e) {
			throw new AuthException(OPRequestPushParams.decodeString(""));
		}
	}

	public static short readShort(byte[] buffer)throws AuthException {
		// Delegates to readShortOffset, so failures carry the OPRequestPushParams message.
		return readShortOffset(buffer, 0);
	}

	public static short readShortAt(byte[] buffer, int start)throws AuthException {
		try {
			ByteBuffer bBuf = ByteBuffer.wrap(buffer, start, 2);
			bBuf.order(ByteOrder.LITTLE_ENDIAN);
			return bBuf.getShort();
		}catch(Exception e) {
			throw new AuthException(InfoQRPUSH.decodeString(""));
		}
	}

	public static void writeIntAt (int val, byte[] buffer, int start)throws AuthException {
		byte[] valBuff = intToBytes(val);
		try {
			// intToBytes(0x01020304) yields {04,03,02,01}, copied to start..start+3; a too-short
			// or null buffer raises AuthException.
			System.arraycopy(valBuff, 0, buffer, start, 4);
		}catch(Exception e) {
			throw new AuthException(OPRequestPushParams.decodeString(""));
		}
	}

	public static void writeShortAt (short val, byte[] buffer, int start)throws AuthException {
		writeShortFrom (val, buffer, start);
	}

	public static void writeBytesAt (byte[] src, byte[] dest, int destOffset)throws AuthException {
		try {
	        // A null src fails on src.length inside the try and is reported the same way as an
	        // overrun.
	        System.arraycopy(src, 0, dest, destOffset, src.length);
		}catch(Exception e) {
			throw new AuthException(OPRequestPushParams.decodeString(""));
		}
	}

	public static byte[] intToBytes(int i) {
		ByteBuffer bBuf = ByteBuffer.allocate(4);
		bBuf.order(ByteOrder.LITTLE_ENDIAN);
		bBuf.putInt(i);
		return bBuf.array();
	}

	public static byte[] shortToBytes(short s) {
		// (short)0x0102 yields {02,01}.
		ByteBuffer bBuf = ByteBuffer.allocate(2);
		bBuf.order(ByteOrder.LITTLE_ENDIAN);
		bBuf.putShort(s);
		return bBuf.array();
	}

	public static byte[] copyRange(byte[] buf, int start, int length)throws AuthException{
		if(length<0) 
			throw new AuthException(OPRequestPushParams.decodeString(""));
		
		// Zero length yields null rather than an empty array, so callers must handle null.
		if(length==0)
			return null;
		
		try {
			byte[] newBuf = new byte[length];
			// A start past the end of buf, start+length beyond its end, or a null buf all become
			// AuthException.
			System.arraycopy(buf, start, newBuf, 0, length);
			return newBuf;
		} catch(Exception e) {
			throw new AuthException(InfoQRPUSH.decodeString(""));
		}
	}

	public static short readShortFrom(byte[] buffer, int start)throws AuthException {
		try {
			ByteBuffer bBuf = ByteBuffer.wrap(buffer, start, 2);
			bBuf.order(ByteOrder.LITTLE_ENDIAN);
			return bBuf.getShort();
		}catch(Exception e) {
			throw new AuthException(InfoQRPUSH.decodeString(""));
		}
	}

	public static short readShortOffset(byte[] buffer, int start)throws AuthException {
		try {
			ByteBuffer bBuf = ByteBuffer.wrap(buffer, start, 2);
			bBuf.order(ByteOrder.LITTLE_ENDIAN);
			return bBuf.getShort();
		}catch(Exception e) {
			throw new AuthException(OPRequestPushParams.decodeString(""));
		}
	}

	public static void writeShortFrom(short val, byte[] buffer, int start)throws AuthException {
		byte[] valBuff = shortToBytes(val);
		try {
			System.arraycopy(valBuff, 0, buffer, start, 2);
		}catch(Exception e) {
			throw new AuthException(InfoQRPUSH.decodeString(""));
		}
	}

	public static void writeShortOffset(short val, byte[] buffer, int offset)throws AuthException {
		writeShortFrom(val, buffer, offset);
	}

}
