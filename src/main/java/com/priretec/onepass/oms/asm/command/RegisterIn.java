/*
 * Holds the four inputs of a register call and converts them to and from JSON with Gson, whose
 * field names appID, username, attestationType and finalChallenge become the JSON keys; the
 * getters and setters only read and write those fields.
 */
package com.priretec.onepass.oms.asm.command;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;

/**
 * This class represents {@code RegisterIn} dict.
 *
 */
public class RegisterIn {
	
	private String appID;
	private String username;
	/**
	 * A primitive short, so it stays 0 when the JSON omits it, while the string fields stay null.
	 */
	private short attestationType;
	private String finalChallenge;

	/**
	 * Creates a <code>RegisterIn</code> instance from its JSON representation.
	 * 
	 * @param json	JSON string
	 * @return	<code>RegisterIn</code> instance
	 * @throws Exception
	 *             when JSON string cannot be parsed due to incorrect format
	 */
	public static RegisterIn fromJSON(String json) throws Exception {
		Gson gson = new GsonBuilder().create();
		try {
			return gson.fromJson(json, RegisterIn.class);
		} catch (JsonSyntaxException e) {
			// A syntax error is rethrown as a plain Exception without the original cause, so
			// callers see only the decoded message.
			throw new Exception(Transaction.decodeString(""));
		}
	}

	public void setFinalChallenge(String finalChallenge) {
		this.finalChallenge = finalChallenge;
	}

	public String getFinalChallenge() {
		return finalChallenge;
	}
	
	public short getAttestationType() {
		return attestationType;
	}

	public void setAttestationType(short attestationType) {
		this.attestationType = attestationType;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getAppID() {
		return appID;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}
	
	/**
	 * Gson's default builder leaves out null fields, so an unset username produces no key at all.
	 */
	public String toJSON() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	public String toPrettyJSON() {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		return gson.toJson(this);
	}

	@Override
	public String toString() {
		// Alternates decoded labels with field values; a null field is appended as the text
		// "null".
		StringBuilder builder = new StringBuilder();
		builder.append(Extension.decodeString(""));
		builder.append(appID);
		builder.append(Transaction.decodeString(""));
		builder.append(username);
		builder.append(Extension.decodeString(""));
		builder.append(attestationType);
		builder.append(Transaction.decodeString(""));
		builder.append(finalChallenge);
		builder.append(Extension.decodeString(""));
		return builder.toString();
	}
}
