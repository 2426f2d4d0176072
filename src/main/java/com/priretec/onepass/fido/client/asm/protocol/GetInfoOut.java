/*
 * Wraps the authenticator list from a get-info call and moves it to and from JSON through a new
 * default Gson. fromJson2 copies the parsed array into this instance.
 */
package com.priretec.onepass.fido.client.asm.protocol;

import com.priretec.onepass.fido.client.com.UAFAPI;
import com.priretec.onepass.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;

public class GetInfoOut implements UAFAPI 
{
	/**
	 * Gson uses the field name as the JSON key, so the key is "Authenticators" with a capital A.
	 */
	private AuthenticatorInfo[] Authenticators;

	@Override
	public String toJson2() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	@Override
	public void fromJson2(String json) {
		Gson gson = new GsonBuilder().create();
		GetInfoOut ret = gson.fromJson(json, this.getClass());
		this.Authenticators = ret.getAuthenticators();
	}
	
	public void setAuthenticators(AuthenticatorInfo[] Authenticators) {
		this.Authenticators = Authenticators;
	}

	public AuthenticatorInfo[] getAuthenticators() {
		return Authenticators;
	}

}
