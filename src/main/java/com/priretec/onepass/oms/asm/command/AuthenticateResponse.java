/*
 * Authenticate response that inherits the status code and extensions and adds an AuthenticateOut
 * as responseData. Gson writes the inherited fields and responseData together in one JSON object.
 */
package com.priretec.onepass.oms.asm.command;

import com.priretec.onepass.fido.common.PaletteEntry;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.asm.install.AsmSetup;

public class AuthenticateResponse extends ASMResponse {
	private AuthenticateOut responseData;


	
	/**
	 * This static method hides ASMResponse.parse rather than overriding it, so a call made through
	 * the base class yields an ASMResponse with no responseData.
	 */
	public static AuthenticateResponse parse(String json) throws Exception {
		Gson gson = new GsonBuilder().create();
		AuthenticateResponse reg = null;
		try {
			reg = gson.fromJson(json, AuthenticateResponse.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(PaletteEntry.unscramble((Object) ""));
		}
		return reg;
	}

	@Override
	public String toJson() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	@Override
	public String toPrettyJson() {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		return gson.toJson(this);
	}

	@Override
	public String toString() {
		// Wraps the base class text, then appends responseData through AuthenticateOut.toString,
		// or "null" when it is absent.
		return AsmSetup.decodeString("") + super.toString()
				+ PaletteEntry.unscramble((Object) "") + responseData
				+ AsmSetup.decodeString("");
	}

	public AuthenticateOut getResponseData() {
		return responseData;
	}

	public void setResponseData(AuthenticateOut responseData) {
		this.responseData = responseData;
	}



}
