/*
 * Status code constants stored as shorts, each named after the decimal value of its hex literal,
 * plus two byte codes and tests for bits 12 and 13 of a code.
 */
package com.priretec.onepass.fido.error;

public class StatusCodes {

	public static final short CODE_0 = 0;

	public static final short CODE_1 = 1;
	public static final short CODE_2 = 2;
	public static final short CODE_3 = 3;
	public static final short CODE_4 = 4;
	public static final short CODE_5 = 5;
	public static final short CODE_6 = 6;
	public static final short CODE_7 = 7;
	public static final short CODE_8 = 8;
	
	/**
	 * These two are not final, so any code can reassign them.
	 */
	public static byte CODE_1_BYTE = 1;
	public static byte CODE_2_BYTE = 2;
	
	
	public static final short CODE_4096 = 0x1000;
	public static final short CODE_8192 = 0x2000;

	/**
	 * 0x2801 is 0x2800 (10240) plus 1, hence CODE_10241; the 0x34, 0x36 and 0x38 groups follow the
	 * same scheme.
	 */
	public static final short CODE_10241 = 0x2801;
	public static final short CODE_10243 = 0x2803;
	public static final short CODE_10244 = 0x2804;
	public static final short CODE_10245 = 0x2805;
	public static final short CODE_10246 = 0x2806;
	public static final short CODE_10247 = 0x2807;
	public static final short CODE_10248 = 0x2808;
	public static final short CODE_10249 = 0x2809;
	public static final short CODE_10250 = 0x280a;
	public static final short CODE_10251 = 0x280b;
	public static final short CODE_10252 = 0x280c;
	public static final short CODE_10253 = 0x280d;
	public static final short CODE_10254 = 0x280e;
	public static final short CODE_10255 = 0x280f;
	public static final short CODE_10256 = 0x2810;
	public static final short CODE_10258 = 0x2812;

	public static final short CODE_13313 = 0x3401;
	public static final short CODE_13314 = 0x3402;
	public static final short CODE_13315 = 0x3403;
	public static final short CODE_13316 = 0x3404;
	public static final short CODE_13318 = 0x3406;

	public static final short CODE_13825 = 0x3601;
	public static final short CODE_13826 = 0x3602;
	public static final short CODE_13827 = 0x3603;
	public static final short CODE_13828 = 0x3604;
	public static final short CODE_13830 = 0x3606;

	public static final short CODE_14338 = 0x3802;
	public static final short CODE_14353 = 0x3811;

	public static boolean hasFlagBit12(short flag) {
		// Masking to 16 bits drops sign extension. 0x3401 has bit 12 set and returns true; 0x2801
		// does not and returns false.
		return ((flag & 0xFFFF) & CODE_4096) == CODE_4096;
	}

	public static boolean hasFlagBit13(short flag) {
		// 0x2801 and 0x3401 both have bit 13 (0x2000) set, so both return true.
		return ((flag & 0xFFFF) & CODE_8192) == CODE_8192;
	}

}
