/*
 * Carries a command with signed data and a certificate, serialized by Gson. getObject returns the
 * tree, toJSON the text, and toJSONB64 the base64url of that text.
 */
package com.priretec.onepass.context;

import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;

public class ExtensionContext implements CommonContext {

	private String command;
	private String signedData;
	private String certificate;
	
	public ExtensionContext() {}
	
	public String getCertificate() {
		return certificate;
	}

	public String getCommand() {
		return command;
	}
	
	public Object getObject() {
		return OPGson.gson.toJsonTree(this);
	}
	
	public String getSignedData() {
		return signedData;
	}
	
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setSignedData(String signedData) {
		this.signedData = signedData;
	}
	
	public String toJSON() {
		return OPGson.gson.toJson(this);
	}
	
	/**
	 * Encodes the bytes of the current toJSON output, so call it only after all fields are set.
	 */
	public String toJSONB64() {
		return Base64URLHelper.toBase64Url(this.toJSON().getBytes());
	}
}
