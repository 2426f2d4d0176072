/*
 * Prepares registration as an Android Handler. The constructor stores the raw request text, the
 * calling activity and two database helpers, and createRegisterRequest later parses that stored
 * text into a RegisterRequest, so the constructor must supply the string before parsing. The stage
 * constants number the registration steps. The protected fields hold the request, response,
 * selected authenticator and current stage for subclasses and classes in the same package.
 */
package com.priretec.onepass.oms.asm.api;

import android.os.Handler;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.common.Measurement;
import com.priretec.onepass.fido.util.TextUnmasker;
import com.priretec.onepass.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.onepass.oms.asm.command.RegisterRequest;
import com.priretec.onepass.oms.asm.metadata.AsmDbHelper;
import com.priretec.onepass.oms.asm.metadata.AuthenticatorMetadata;
import com.priretec.onepass.oms.i.storage.AuthDbHelper;

public class ASMRegProc extends Handler {
	private final static String CLASS_NAME = "ASMRegProc";

	// Registration Stage
	public static final int Stage00_Ready = 0; // Stage 00: Ready
	public static final int Stage01_Start = 1; // Stage 01: Start
	public static final int Stage02_Enrollment = 2; // Stage 02: User Enrollment
	public static final int Stage03_EnrollmentUVTokenWrapKey = 3; // Stage 03: User Enrollment UVToken, WrapKey
	public static final int Stage04_Verification = 4; // Stage 04: User Verification
	public static final int Stage05_VerificationUVTokenWrapKey  = 5; // Stage 05: User Verification UVToken, WrapKey
	public static final int Stage06_GenerateRegisterCmd  = 6; // Stage 06: Generate RegisterCmd
	public static final int Stage07_CallAuthRegister  = 7; // Stage 07: Call Authenticator Register
	public static final int Stage08_CheckRegisterCmdResp  = 8; // Stage 08: Check RegisterCmd response
	public static final int Stage09_GenerateRegisterOut  = 9; // Stage 09: Generate Register output
	public static final int Stage10_ReturnRegisterResponse  = 10; // Stage 10: Return RegisterResponse
	public static final int Stage11_ResetEnrollment  = 11; // Stage 11: Reset Enrollment
	public static final int Stage12_IssuePrivateCert  = 12; // Stage 12: Issue Private Certificate

    protected ASMProcessorActivity mActivity;

    protected String mASMRequestString;
    protected RegisterRequest mASMRequest;

    protected int mASMResponseCode;
    protected String mASMResponseMessage;

    protected AuthenticatorMetadata mSelectedAuthenticator;

    /**
     * Defaults to 0, the value of Stage00_Ready, until it is assigned.
     */
    protected int mCurrentStage;

    protected AsmDbHelper mASMDbHelper;
    protected AuthDbHelper mAuthDbHelper;

    /**
     * Leaves every field at its Java default, null references and zero ints, so mASMRequestString
     * stays null.
     */
    public ASMRegProc() {
    }

    /**
     * Stores the given references without checking them for null. The debug logs run before and
     * after the assignments.
     */
    public ASMRegProc(ASMProcessorActivity asmProcessorActivity, String asmRequest, AsmDbHelper asmDbHelper, AuthDbHelper authDbHelper) {
        String methodName = "ASMRegProc";
        OnePassLogger.d(CLASS_NAME, methodName, TextUnmasker.unmask((Object) ""));
        this.mActivity = asmProcessorActivity;
        this.mASMRequestString = asmRequest;
        this.mASMDbHelper = asmDbHelper;
        this.mAuthDbHelper = authDbHelper;
        OnePassLogger.d(CLASS_NAME, methodName, Measurement.unmaskText((Object) ""));
    }

    /**
     * Regsiter에 대한 요청 메시지를 구성한다.
     */
    public RegisterRequest createRegisterRequest(){
        String methodName = TextUnmasker.unmask((Object) "");
        OnePassLogger.d(CLASS_NAME, methodName, Measurement.unmaskText((Object) ""));
        RegisterRequest registerRequest = null;
        try {
            registerRequest = RegisterRequest.parse(this.mASMRequestString);
        } catch (Exception e) {
            // The error log appends the exception's message to a fixed prefix. When that message
            // is null, StringBuilder appends the text "null".
            OnePassLogger.e(CLASS_NAME, methodName, new StringBuilder().insert(0, Measurement.unmaskText((Object) "")).append(e.getMessage()).toString());
       		OnePassLogger.d(CLASS_NAME, methodName, Measurement.unmaskText((Object) ""));
            // Any exception from parsing is caught, and the method returns null instead of
            // rethrowing it, so callers must check for null before they use the result.
            return null;
        }
        OnePassLogger.d(CLASS_NAME, methodName, Measurement.unmaskText((Object) ""));
        return registerRequest;
    }


}
