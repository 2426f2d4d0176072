package com.dalleria.mvaccine.crypto;

public interface StorePaths {
	
	public static final String NPKI_DIR = "/sdcard/NPKI";
	public static final String NCASIGN_USER_DIR = "/sdcard/NPKI/NCASign/USER";
	
	public static final String CROSSCERT_DIR = "/sdcard/NPKI/CrossCert";
	public static final String USER_DIR_NAME = "USER";
	public static final String CROSSCERT_USER_DIR = "/sdcard/NPKI/CrossCert/USER";
	public static final String CROSSCERT_TAG = "CrossCert";
	public static final String KICA_DIR = "/sdcard/NPKI/KICA";
	
	public static final String EMPTY_VALUE_A = "";
	
	public static final String YESSIGN_DIR  = "/sdcard/NPKI/yessign";
	public static final String YESSIGN_TAG = "yessign";
	
	public static final String EMPTY_VALUE_C = "";
	public static final String EMPTY_VALUE_I = "";
	public static final String EMPTY_VALUE_G = "";
	public static final String EMPTY_VALUE_K = "";
	public static final String EMPTY_VALUE_L = "";

	public static final String SIGNKOREA_DIR  = "/sdcard/NPKI/SignKorea";
	
	public static final String YESSIGN_RELATIVE_DIR = "NPKI/yessign";
	
	public static final String CROSSCERT_RELATIVE_DIR = "NPKI/CrossCert";
	
	public static final String SIGNKOREA_RELATIVE_DIR = "NPKI/SignKorea";
	
	public static final String SIGNKOREA_TAG = "SignKorea"; 
	
	public static final String KICA_TAG = "KICA"; 
	public static final String KICA_USER_DIR = "/sdcard/NPKI/KICA/USER"; 

	public static final String TRADESIGN_DIR  = "/sdcard/NPKI/TradeSign"; 

	public static final String TRADESIGN_USER_DIR  = "/sdcard/NPKI/TradeSign/USER"; 

	public static final String TRADESIGN_RELATIVE_DIR = "NPKI/TradeSign"; 

	public static final String TRADESIGN_TAG = "TradeSign";

	public static final String SIGNKOREA_USER_DIR = "/sdcard/NPKI/SignKorea/USER"; 

	public static final String YESSIGN_USER_DIR = "/sdcard/NPKI/yessign/USER"; 

	public static final String KISA_DIR = "/sdcard/NPKI/KISA";

	public static final String KISA_TAG = "KISA";
}
