/*
 * Holds a server challenge with optional customData and extension strings, mapped to and from JSON
 * by Gson, and derives a custom challenge from them. The challenge is an HMAC-SHA256 keyed with
 * the UTF-8 bytes of serverChallenge over customData and then extension, returned raw or as
 * base64url. verifyCustomChallenge recomputes it and compares strings. The Msg accessors convert
 * between plain text and the base64url form stored in customData and extension.
 */
package com.priretec.onepass.context;

import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * calculate Custom challenge (CustomChallenge)
 *
 */
public class CustomChallengeContext implements CommonContext {
	private String customChallengeVersion;
	private String serverChallenge;
	private String customData;
	private String extension;
	
	public CustomChallengeContext() {}
	
	public static CustomChallengeContext fromJSON(String json) throws JsonSyntaxException{
		return OPGson.gson.fromJson(json, CustomChallengeContext.class);
	}

	/**
	 * Exceptions from the encoding step are printed and turned into null.
	 */
	public String getCustomChallenge() {
		try {
			return Base64URLHelper.toBase64Url(getCustomChallengeBytes());
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * The key is the serverChallenge string as stored, not the bytes that getServerChallengeBytes
	 * decodes, and customData and extension enter as their stored base64url text. Null or empty
	 * fields are skipped, so both give the same MAC. A null serverChallenge makes getBytes throw,
	 * which ends in null.
	 */
	public byte[] getCustomChallengeBytes() {
		try {
			//Create a new secret key
			SecretKeySpec secretKey = new SecretKeySpec(serverChallenge.getBytes("UTF-8"), "HmacSHA256");
			
			//Create a Mac object implementing the HmacSHA256 algorithm
			Mac mac = Mac.getInstance("HmacSHA256");
			
			//Initialize the Mac object with the secret key
			mac.init(secretKey);
			
			// Add Data
			if(customData != null && customData.length() != 0) {
				mac.update(customData.getBytes());
			}
			
			if(extension != null && extension.length() != 0) {
				mac.update(extension.getBytes());
			}
			
			//Compute the final MAC
			return mac.doFinal();
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getCustomChallengeVersion() {
		return customChallengeVersion;
	}

	public String getCustomData() {
		return customData;
	}
	
	/**
	 * Null or blank input yields null. Only UnsupportedEncodingException is caught, so other
	 * decoding failures from fromBase64Url propagate.
	 */
	public String getCustomDataMsg() {
		try {
			if(customData == null || customData.trim().length() == 0) {
				return null;
			}
			return new String(Base64URLHelper.fromBase64Url(customData) , "UTF-8");
		}
		catch(UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getExtension() {
		return extension;
	}

	public String getExtensionMsg() {
		try {
			if(extension == null || extension.trim().length() == 0) {
				return null;
			}
			return new String(Base64URLHelper.fromBase64Url(extension), "UTF-8");	
		}
		catch(UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getServerChallenge() {
		return serverChallenge;
	}
	/**
	 * Decodes the stored challenge; the MAC in getCustomChallengeBytes does not use these bytes.
	 */
	public byte[] getServerChallengeBytes() {
		return Base64URLHelper.fromBase64Url(serverChallenge);
	}

	public void setCustomChallengeVersion(String customChallengeVersion) {
		this.customChallengeVersion = customChallengeVersion;
	}
	
	public void setCustomData(String customData) {
		this.customData = customData;
	}
	
	/**
	 * Stores the base64url of the UTF-8 bytes, so getCustomDataMsg returns the same text. A null
	 * message throws NullPointerException.
	 */
	public void setCustomDataMsg(String message) {
		try {
			this.customData = Base64URLHelper.toBase64Url(message.getBytes("UTF-8"));
		}
		catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
	
	public void setExtensionMsg(String message) {
		try {
			this.extension = Base64URLHelper.toBase64Url(message.getBytes("UTF-8"));
		}
		catch(UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
	}

	public void setServerChallenge(String serverChallenge) {
		this.serverChallenge = serverChallenge;
	}
	
	public String toJSON() {
		return OPGson.gson.toJson(this);
	}

	/**
	 * A null argument, or a computed challenge of null, gives false.
	 */
	public boolean verifyCustomChallenge(String customChallenge) {
		if(customChallenge == null) {
			return false;
		}

		try {
			return customChallenge.equals(this.getCustomChallenge());
		}catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
