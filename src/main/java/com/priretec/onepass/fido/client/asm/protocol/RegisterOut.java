/*
 * Holds a register result, an assertion with its assertion scheme, and converts it to and from
 * JSON with a new default Gson on each call. fromJson2 copies both parsed values into this
 * instance and sets a field to null when its key is missing.
 */
package com.priretec.onepass.fido.client.asm.protocol;

import com.priretec.onepass.fido.client.com.UAFAPI;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;

public class RegisterOut implements UAFAPI
{
	private String assertionScheme;
	private String assertion;
	
	@Override
	public String toJson2() {
		Gson gson = new GsonBuilder().create(); 
		return gson.toJson(this); 
	}

	@Override
	public void fromJson2(String json) throws Exception {
		Gson gson = new GsonBuilder().create(); 
		RegisterOut ret = gson.fromJson(json, this.getClass());
		this.assertionScheme = ret.getAssertionScheme();
		this.assertion = ret.getAssertion();
	}

	public String getAssertionScheme(){
		return assertionScheme;
	}

	public void setAssertionScheme(String assertionScheme){
		this.assertionScheme = assertionScheme;
	}

	public String getAssertion(){
		return assertion;
	}

	public void setAssertion(String assertion){
		this.assertion = assertion;
	}

}
