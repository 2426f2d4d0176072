/*
 * Shared flag masks, small byte and short constants, and byte encodings of two media type strings
 * and an empty string.
 */
package com.priretec.onepass.fido.error;

public class FidoConstants {

	// Flag constants are named after their hex value
	public static final short FLAG_NONE = 0x0000;
	public static final short FLAG_01 = 0x0001;
	public static final short FLAG_02 = 0x0002;
	public static final short FLAG_04 = 0x0004;
	public static final short FLAG_08 = 0x0008;
	public static final short FLAG_20 = 0x0020;
	public static final short FLAG_10 = 0x0010;

	public static final byte BYTE_FLAG_01 = 0x1;
	public static final byte BYTE_FLAG_10 = 0x10;
	public static final short SHORT_FLAG_01 = 0x1;
	public static final short SHORT_FLAG_40 = 0x40;

	/**
	 * These are encoded with the platform default charset. Each array is one shared instance, so
	 * writing into it changes it for every user.
	 */
	public final static byte[] TEXT_PLAIN_BYTES = "text/plain".getBytes();
	public final static byte[] IMAGE_PNG_BYTES = "image/png".getBytes();
	public static final byte[] EMPTY_BYTES = "".getBytes();

}
