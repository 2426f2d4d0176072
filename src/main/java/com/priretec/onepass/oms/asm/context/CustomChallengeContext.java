/*
 * Carries a server challenge plus optional custom data and extension, both held Base64URL-encoded,
 * and derives a custom challenge as a MAC keyed by the server challenge text over those two
 * values. getCustomChallenge wraps the raw MAC in Base64URL, and verifyCustomChallenge recomputes
 * it and compares strings, so both sides must hold the same three values. The Msg accessors
 * convert between plain text and the stored Base64URL form. Errors inside these methods are
 * printed and the method returns null, or false for verification, instead of throwing.
 */
package com.priretec.onepass.oms.asm.context;

import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.fido.common.ResultBundle;
import com.priretec.onepass.fido.crypto.CryptoConstants;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.common.util.OPBase64URLHelper;

import java.io.UnsupportedEncodingException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class is used to contain and handle FIDO custom challenge generation and verification.
 *
 */
public class CustomChallengeContext {
	private String customChallengeVersion;
	private String serverChallenge;
	private String customData;
	private String extension;

	public static CustomChallengeContext fromJSON(String json) throws JsonSyntaxException {
		return OPGson.gson.fromJson(json, CustomChallengeContext.class);
	}

	public String getCustomChallenge() {
		String customChallenge = null;

		try {
			// Any failure, including one inside getCustomChallengeBytes, leaves the result null.
			customChallenge = OPBase64URLHelper.encodeToString(this.getCustomChallengeBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return customChallenge;
	}

	public byte[] getCustomChallengeBytes() {
		byte[] customChallenge = null;

		try {
			// The key is the characters of serverChallenge as stored, not the Base64URL-decoded
			// bytes from getServerChallengeBytes; a null serverChallenge throws here and the
			// method returns null.
			SecretKeySpec secretKeySpec = new SecretKeySpec(
					this.serverChallenge.getBytes(ResultBundle.unmaskText("")), 
					"");
			Mac mac = Mac.getInstance("");
			mac.init(secretKeySpec);

			// Data is fed before the extension, so swapping the order changes the MAC; null or
			// empty values are skipped, and getBytes here uses the platform default charset.
			if (customData != null && customData.length() != 0)
				mac.update(customData.getBytes());
			if (extension != null && extension.length() != 0)
				mac.update(extension.getBytes());

			customChallenge = mac.doFinal();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return customChallenge;
	}

	public String getCustomChallengeVersion() {
		return customChallengeVersion;
	}

	public String getCustomData() {
		return customData;
	}

	public String getCustomDataMsg() {
		String customDataMsg = null;

		try {
			// Unlike the MAC, which skips only empty values, this also treats whitespace-only data
			// as absent and returns null.
			if (customData != null && customData.trim().length() != 0) {
				customDataMsg = new String(OPBase64URLHelper.decode(customData), ResultBundle.unmaskText(""));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return customDataMsg;
	}

	public String getExtension() {
		return extension;
	}

	public String getExtensionMsg() {
		String extensionMsg = null;

		try {
			if (extension != null && extension.trim().length() != 0) {
				extensionMsg = new String(OPBase64URLHelper.decode(extension), ResultBundle.unmaskText(""));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return extensionMsg;
	}

	public String getServerChallenge() {
		return serverChallenge;
	}

	public byte[] getServerChallengeBytes() {
		return OPBase64URLHelper.decode(serverChallenge);
	}

	public void setCustomChallengeVersion(String customChallengeVersion) {
		this.customChallengeVersion = customChallengeVersion;
	}

	public void setCustomData(String customData) {
		this.customData = customData;
	}

	public void setCustomDataMsg(String customDataMsg) {
		try {
			// A null message throws NullPointerException, which this catch does not handle.
			this.customData = OPBase64URLHelper.encodeToString(customDataMsg
					.getBytes(CryptoConstants.unmaskText("")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setExtensionMsg(String extensionMsg) {
		try {
			this.extension = OPBase64URLHelper.encodeToString(extensionMsg
					.getBytes(CryptoConstants.unmaskText("")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void setServerChallenge(String serverChallenge) {
		this.serverChallenge = serverChallenge;
	}

	public String toJSON() {
		return OPGson.gson.toJson(this);
	}

	public boolean verifyCustomChallenge(String customChallenge) {
		if (customChallenge == null)
			return false;
		
		boolean isVerified = true;
		
		try {
			// The flag is set to false inside the try, so an exception leaves it false; a null
			// recomputed challenge never equals the argument.
			isVerified = false;
			
			if (customChallenge.equals(getCustomChallenge()))
				isVerified = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isVerified;
	}
}
