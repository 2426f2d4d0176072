/*
 * Holds one extension as an id, a data string and a fail_if_unknown flag, converted to and from
 * JSON with Gson by field name. It also carries static string helpers like those in ASMResponse,
 * with their own pair of XOR constants.
 */
package com.priretec.onepass.oms.asm.command;

import com.priretec.onepass.fido.crypto.CryptoConstants;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.asm.metadata.RegistrationInfo;

public class Extension {
	private String id;
	private String data;
	/**
	 * A primitive, so a JSON object without fail_if_unknown leaves it false, and toJson always
	 * writes this key.
	 */
	private boolean fail_if_unknown;

	/**
	 * A JsonSyntaxException becomes a plain Exception whose message comes from
	 * CryptoConstants.unmaskText.
	 */
	public static Extension parse(String json) throws Exception {
		Gson gson = new GsonBuilder().create();
		Extension reg = null;
		try {
			reg = gson.fromJson(json, Extension.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(CryptoConstants.unmaskText(""));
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
		// Prints id, data, then fail_if_unknown, with separators from
		// RegistrationInfo.decodeString and CryptoConstants.unmaskText between them.
		return RegistrationInfo.decodeString((Object) "") + id + CryptoConstants.unmaskText("") + data + RegistrationInfo.decodeString((Object) "")
				+ fail_if_unknown + CryptoConstants.unmaskText("");
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	/**
	 * The JSON key keeps the underscore name fail_if_unknown, while the accessors use camel case.
	 */
	public boolean isFailIfUnknown() {
		return fail_if_unknown;
	}

	public void setFailIfUnknown(boolean fail_if_unknown) {
		this.fail_if_unknown = fail_if_unknown;
	}

	/**
	 * Works the same way as ASMResponse.unscramble but with 96 and 27. For a length of 4, index 3
	 * is XORed with 96, index 2 with 27, index 1 with 96 and index 0 with 27. A non-String
	 * argument throws ClassCastException.
	 */
	public static String unscramble(Object object) {
		String x = (String) object;
		int n = x.length();
		char[] cs = new char[n];

		// characters are unmasked from the end, alternating two keys
loop_label:
		for (int i = n - 1; i >= 0; i--) {
			cs[i] = (char) (x.charAt(i) ^ (96));
			i--;

			// Stops the loop when an odd length has just written index 0, so that index -1 is
			// never read.
			if (i < 0) {
				break loop_label;
			}

			cs[i] = (char) (x.charAt(i) ^ (27));
		}
		return new String(cs);
	}

	/**
	 * Casts and returns the argument unchanged; decodeString below does the same without a cast.
	 */
	public static String decode(Object s) {
		return (String) s;
	}

	public static String decodeString(String s) {
		return s;
	}
}
