/*
 * Callbacks a fingerprint dialog uses to report cancel, success, lockout or error.
 */
package com.priretec.onepass.oms.asm.api.dialog.ui.mfinger;

import java.security.Signature;

public interface FingerPrintInterface {
	public void onCancel();

	public void onOk(Signature authSign);
	
	public void onOk();
	
	public void onLockout();
	
	public void passError(int errorID, String errorMsg);


}
