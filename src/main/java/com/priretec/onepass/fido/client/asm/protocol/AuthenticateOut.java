/*
 * Holds an authenticate result, the assertion string and its assertion scheme, and converts it to
 * and from JSON with a new default Gson. fromJson2 copies both parsed fields into this instance
 * and overwrites them even when the JSON leaves a key out.
 */
package com.priretec.onepass.fido.client.asm.protocol;

import com.priretec.onepass.fido.client.com.UAFAPI;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;

public class AuthenticateOut implements UAFAPI {
	private String assertion;
	private String assertionScheme;

	@Override
	public String toJson2() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	@Override
	public void fromJson2(String json) throws Exception {
		Gson gson = new GsonBuilder().create();
		AuthenticateOut ret = gson.fromJson(json, this.getClass());
		this.assertionScheme = ret.getAssertionScheme();
		this.assertion = ret.getAssertion();
	}

	public String getAssertion(){
		return assertion;
	}

	public void setAssertion(String assertion){
		this.assertion = assertion;
	}

	public String getAssertionScheme(){
		return assertionScheme;
	}

	public void setAssertionScheme(String assertionScheme){
		this.assertionScheme = assertionScheme;
	}

}
