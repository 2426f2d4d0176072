package com.priretec.onepass.oms.asm.command;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;

import java.util.Arrays;

/**
 * This class represents {@code GetInfoOut} dict.
 *
 */
public class GetInfoOut {
	private AuthenticatorInfo[] Authenticators;

	/**
	 * Creates a <code>GetInfoOut</code> instance from its JSON representation.
	 * 
	 * @param json	JSON string
	 * @return	<code>GetInfoOut</code> instance
	 * @throws Exception
	 *             when JSON string cannot be parsed due to incorrect format
	 */
	public static GetInfoOut fromJSON(String json) throws Exception {
		Gson gson = new GsonBuilder().create();
		try {
			return gson.fromJson(json, GetInfoOut.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(Extension.decodeString(""));
		}
	}

	public String toPrettyJSON() {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		return gson.toJson(this);
	}

	public String toJSON() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	public void setAuthenticators(AuthenticatorInfo[] authenticators) {
		this.Authenticators = authenticators;
	}

	public AuthenticatorInfo[] getAuthenticators() {
		return Authenticators;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(Transaction.decodeString(""));
		builder.append(Arrays.toString(Authenticators));
		builder.append(Extension.decodeString(""));
		return builder.toString();
	}
}
