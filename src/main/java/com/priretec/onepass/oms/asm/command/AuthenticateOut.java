/*
 * Holds the assertion and its scheme returned by an authenticate call, converted to and from JSON
 * with Gson by field name.
 */
package com.priretec.onepass.oms.asm.command;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.asm.metadata.RegistrationInfo;
import com.priretec.onepass.oms.command.SignCmd;

public class AuthenticateOut {
	private String assertionScheme;
	private String assertion;

	/**
	 * A JsonSyntaxException becomes a plain Exception whose message comes from SignCmd.decode.
	 */
	public static AuthenticateOut parse(String json) throws Exception {
		Gson gson = new GsonBuilder().create();
		AuthenticateOut reg = null;
		try {
			reg = gson.fromJson(json, AuthenticateOut.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(SignCmd.decode(""));
		}
		return reg;
	}

	public String toJson() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	public String toPrettyJson() {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		return gson.toJson(this);
	}

	@Override
	public String toString() {
		// Prints the assertion before assertionScheme, the reverse of the declaration order.
		return RegistrationInfo.decodeString((Object) "") + assertion + SignCmd.decode("")
				+ assertionScheme + RegistrationInfo.decodeString((Object) "");
	}

	public String getAssertionScheme() {
		return assertionScheme;
	}

	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}

	public String getAssertion() {
		return assertion;
	}

	public void setAssertion(String assertion) {
		this.assertion = assertion;
	}

}
