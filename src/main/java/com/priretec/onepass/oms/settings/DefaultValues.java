/*
 * Holds fixed default values as public constants, twelve strings and six byte arrays, with no
 * logic of its own.
 */
package com.priretec.onepass.oms.settings;

public class DefaultValues {
	
	public static final String DEFAULT_TEXT_1 = "";
	public static final String DEFAULT_TEXT_2 = "";
	public static final String DEFAULT_TEXT_3 = "";
	public static final String DEFAULT_TEXT_4 = "";
	public static final String DEFAULT_TEXT_5 = "";
	public static final String DEFAULT_TEXT_6 = "";
	public static final String DEFAULT_TEXT_7 = "";
	public static final String DEFAULT_TEXT_8 = "";
	public static final String DEFAULT_TEXT_9 = "";
	public static final String DEFAULT_TEXT_10 ="";
	public static final String DEFAULT_TEXT_11 ="";
	public static final String DEFAULT_TEXT_12 ="";

	/**
	 * Each array is built once with getBytes() in the platform default charset and shared by every
	 * reader, so writing into one changes it for all.
	 */
	public static final byte[] DEFAULT_DATA_1 = "".getBytes();
	public static final byte[] DEFAULT_DATA_2 = "".getBytes();
	public static final byte[] DEFAULT_DATA_3 = "".getBytes();
	public static final byte[] DEFAULT_DATA_4 = "".getBytes();
	public static final byte[] DEFAULT_DATA_5 = "".getBytes();
	public static final byte[] DEFAULT_DATA_6 = "".getBytes();

}
