/*
 * Holds an ASM response's status code and extension list and converts it to and from JSON with
 * Gson, which maps the keys statusCode and exts to the fields by name. Subclasses add their own
 * response data. Also has static string helpers that other classes call.
 */
package com.priretec.onepass.oms.asm.command;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.bioserver.context.RequestServiceContext;
import com.priretec.onepass.oms.command.OpenSettingsResponse;

import java.util.Arrays;

public class ASMResponse {
	private int statusCode;
	private Extension[] exts;

	/**
	 * Only JsonSyntaxException is turned into a plain Exception with a message from
	 * OpenSettingsResponse.decode; any other Gson exception propagates unchanged.
	 */
	public static ASMResponse parse(String json) throws Exception {
		Gson gson = new GsonBuilder().create();
		ASMResponse res = null;
		try {
			res = gson.fromJson(json, ASMResponse.class); 
		} catch (JsonSyntaxException e) {
			throw new Exception(OpenSettingsResponse.decode(""));
		}
		return res;
	}


	/**
	 * Gson's default builder leaves out null fields, so a response with exts null has no exts key.
	 */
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
		return RequestServiceContext.decode("")+statusCode+OpenSettingsResponse.decode("")+Arrays.toString(exts)+RequestServiceContext.decode("");
	}
	
	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setExts(Extension[] ext) {
		this.exts = ext;
	}

	public Extension[] getExts() {
		return exts;
	}

	/**
	 * Casts to String, so a non-String argument throws ClassCastException. Each pass of the loop
	 * steps i down by two. For a length of 3, index 2 is XORed with 61, index 1 with 13 and index
	 * 0 with 61.
	 */
	public static String unscramble(Object object) {
		String x = (String) object;
		int n = x.length();
		char[] cs = new char[n];

		// characters are unmasked from the end, alternating two keys
loop_label:
		for (int i = n - 1; i >= 0; i--) {
			cs[i] = (char) (x.charAt(i) ^ (61));
			i--;

			// With an odd length, the last pass leaves i at -1 after the XOR at index 0, so the
			// loop exits before charAt(-1).
			if (i < 0) {
				break loop_label;
			}

			cs[i] = (char) (x.charAt(i) ^ (13));
		}
		return new String(cs);
	}

	/**
	 * Returns the argument unchanged after the cast.
	 */
	public static String decode(Object s) {
		return (String) s;
	}

	public static String decodeString(String s) {
		return s;
	}
}
