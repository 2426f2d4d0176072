/*
 * Parsed from server JSON by fromJSON, it holds a nonce and a base64url server public key that
 * getServerPukToByte decodes to bytes.
 */
package com.priretec.onepass.context;

import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.gson.JsonSyntaxException;

/**
 * secure channel info: server public key and nonce
 *
 */
public class InfoSecureChannelContext implements CommonContext {

	private String nonce;
	private String serverPuk;
	
	public InfoSecureChannelContext() {}
	
	public String getNonce() {
		return nonce;
	}
	
	public String getServerPuk() {
		return serverPuk;
	}
	
	/**
	 * Any exception from decoding is swallowed and reported as null.
	 */
	public byte[] getServerPukToByte() {
		byte[] pukByte = null;
		try {
			pukByte = Base64URLHelper.fromBase64Url(serverPuk);
		}catch(Exception e) {
			return null;
		}
		return pukByte;
	}
	
	public void setNonce(String nonce) {
		this.nonce = nonce;
	}
	
	public void setServerPuk(String serverPuk) {
		this.serverPuk = serverPuk;
	}
	
	/**
	 * JsonSyntaxException is rethrown as a plain Exception carrying only its message, so the
	 * original cause and stack trace are dropped.
	 */
	public static InfoSecureChannelContext fromJSON(String json) throws Exception{
		InfoSecureChannelContext context;
		try {
			context = OPGson.gson.fromJson(json, InfoSecureChannelContext.class);
		}catch(JsonSyntaxException e) {
			throw new Exception(e.getMessage());
		}
		return context;
	}
}
