/*
 * Collects string constants for intent actions, message keys and authenticator-specific module
 * (ASM) request names, plus a decodeString helper. The constants are plain literals compared by
 * value, and UAFMessage and ASMMessage share the same text, so a lookup by that key cannot tell
 * the two apart.
 */
package com.priretec.onepass.fido.uaf.application;

public class UAFDefine {
	public static final String UAFCheckPolicy = "CHECK_POLICY";
	public static final String UAFCheckPolicyRet = "CHECK_POLICY_RESULT";
	public static final String UAFDiscover = "DISCOVER";
	public static final String UAFDiscoverRet = "DISCOVER_RESULT";
	public static final String UAFOperation = "UAF_OPERATION";
	public static final String UAFOperationRet = "UAF_OPERATION_RESULT";
	public static final String UAFOperationCompletionStatus = "UAF_OPERATION_COMPLETION_STATUS";
	public static final String UAFIntentType = "UAFIntentType";
	
	/**
	 * Key names used when placing or reading values in a message, as opposed to the action names
	 * above.
	 */
	public static final String UAFChannelBindings = "channelBindings";
	public static final String UAFDiscoveryData = "discoveryData";
	public static final String UAFMessage = "message";
	public static final String UAFErrorCode = "errorCode";
	public static final String UAFResponseCode = "responseCode";
	public static final String UAFOrigin = "origin";
	public static final String UAFCommoneName = "componentName";

	/**
	 * Same text as UAFMessage, so both constants select the same entry.
	 */
	public static final String ASMMessage = "message";
	public static final String ASMRegister = "Register";
	public static final String ASMAuthenticate = "Authenticate";
	public static final String ASMDeregister = "Deregister";
	public static final String ASMGetRegister = "GetRegistrations";
	public static final String ASMOpenSettings = "OpenSettings";
	public static final String ASMGetInfo = "GetInfo";
	
	// XORs characters from the end, alternating between two keys
	public static String decodeString(Object encoded) {
		// A non-String argument fails here with ClassCastException, and null with
		// NullPointerException.
		char[] source = ((String) encoded).toCharArray();
		int length = source.length;
		char[] decoded = new char[length];

		// The key depends on position from the end; for a four-character input, indices 3 and 1
		// use the first key and indices 2 and 0 the second.
		for (int index = length - 1; index >= 0; index -= 2) {
			decoded[index] = (char) (source[index] ^ 38);
			int previous = index - 1;
			// Taken only for odd lengths, once index 0 has been handled with the first key.
			if (previous < 0) {
				break;
			}

			decoded[previous] = (char) (source[previous] ^ 20);
		}

		return new String(decoded);
	}
}
