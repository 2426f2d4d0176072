/*
 * Static constants for the authenticator layer: ID strings and arrays of them, dialog result
 * codes, string keys and content types for transaction confirmation. No instance is needed.
 */
package com.priretec.onepass.oms.asm;

public class ASMConst {

	public static final String AAID_MFINGER_0021 = "";
	public static final String AAID_MFINGER_0120 = "";
	public static final String AAID_FACE_0063 = "";
	public static final String AAID_SILENT_0090 = "";	
	
	public static final String AAID_PATTERN_0004 = "";
	public static final String AAID_PATTERN_0052 = "";
	public static final String AAID_PATTERN_0054 = "";
	public static final String AAID_PATTERN_0058 = "";
	
	public static final String AAID_MFINGER_0020 = "";
	public static final String AAID_MFINGER_0121 = "";
	public static final String AAID_MFINGER_0023 = "";

	public static final String AAID_PIN_0002 = "";
	public static final String AAID_PIN_0003 = "";
	public static final String AAID_PIN_0004 = "";
	

	public static String[] aaids = { "", "" 
										};

	public static String[] aaidsPrivAuthnr = { "", "",
			""
	};

	/**
	 * The trailing comma after the last element is legal Java and adds no element, so this array
	 * holds six entries.
	 */
	public static String[] aaidsInAuthnr = {
		"",
		"",
		"",
		"",
		"",
		"",
	};

	public static String[] aaidsInTee = {
		""
	};

	/**
	 * Unlike the constants around them, these two ints and the arrays above are not final, so any
	 * caller can change them and every reader sees the change.
	 */
	public static int AAIDType = 0;
	public static int TEE_HANDLER = 1;

	// Result
	public static final int DIALOG_RESULT_SUCCESS = 0;
	public static final int DIALOG_RESULT_CANCEL = 1;
	/**
	 * Result codes must be matched by exact value. Success is 0 and cancel is 1, errors -1 to -3
	 * are negative, and the later failures 4 to 6 are positive, so sign alone does not tell
	 * success from failure.
	 */
	public static final int DIALOG_RESULT_ERROR = -1;
	public static final int DIALOG_RESULT_NOTFOUND_ERROR = -2;
	public static final int DIALOG_RESULT_CUSTOMKEY_NOTFOUND_ERROR = -3;
	public static final int DIALOG_RESULT_WRAPKEY_NOT_FOUND = 4;
	public static final int DIALOG_RESULT_VERIFY_FAIL = 5;
	public static final int DIALOG_RESULT_NETWORK_FAIL = 6;
	
	/* External Intent Message */
	public static final String Intent_Message_Name = "message";

	
	/* Key Name */
    public static final String Key_UVToken = "uvtoken";
    /**
     * Each key is a distinct lowercase string, so two different results never share one key.
     */
    public static final String Key_UserConfirm = "userconfirm";
    public static final String Key_UserCancel = "usercancel";
    public static final String Key_CustomKeyNotFound = "customkeyfail";
    public static final String Key_WrapNotFound = "wrapfail";
    public static final String Key_VerifyFail = "verifyfail";
    public static final String Key_NetWorkError = "networkerror";
    public static final String Key_LicenseError = "licensefail";
    public static final String Key_SamSungPassFail = "samsungfail";
    public static final String Key_SamSungPassFailCode = "samsungfailcode";
    public static final String Key_InternalError = "internalerror";
    public static final String Key_InternalErrorCode = "internalerrorcode";
    public static final String Key_InternalErrorMessage = "internalerrormessage";
    public static final String Key_UserNameIndex = "usernameindex";
    public static final String Key_FinalResult = "final_result";
	
	
    /* Transaction Confirmation File Type */
	public static final String TC_PNG = "image/png";
	public static final String TC_Text = "text/plain";    
	
}
