/*
 * A checked exception that carries an integer error code and its own message field, both settable
 * after construction.
 */
package com.priretec.onepass.fido.error;

import com.priretec.onepass.fido.crypto.CryptoConstants;
import com.priretec.onepass.oms.command.SignCmd;

public class FidoException extends Exception {
	private static final long SERIAL_VERSION = 1L;

	private int errorCode;
	private String message;

	public FidoException() {
		this.errorCode = 0;
		this.message = "";
	}

	public FidoException(final int errorCode) {
		// Leaves message null, so getMessage returns null and toString prints "null" in its place.
		this.errorCode = errorCode;
	}

	public FidoException(final int errorCode, final String message) {
		this.errorCode = errorCode;
		this.message = message;
	}

	public FidoException(final String message) {
		this.errorCode = 0;
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(final int errorCode) {
		this.errorCode = errorCode;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return SignCmd.decode("") + errorCode + CryptoConstants.unmaskText("") + message + SignCmd.decode("");
	}
}
