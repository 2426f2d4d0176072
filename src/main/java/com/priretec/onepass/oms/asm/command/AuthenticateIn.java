/*
 * Carries the input of an authenticate call: app ID, key IDs, transactions and the final
 * challenge. Gson reads and writes it as JSON with the field names as keys. Beyond parse and the
 * JSON writers, the class only has getters and setters.
 */
package com.priretec.onepass.oms.asm.command;

import com.priretec.onepass.fido.common.Measurement;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.command.DeregisterCmd;

import java.util.Arrays;

public class AuthenticateIn {
	private String appID;
	private String[] keyIDs;
	/**
	 * Gson fills this from a JSON array under the singular key "transaction", one Transaction per
	 * element.
	 */
	private Transaction[] transaction;
	private String finalChallenge;

	/**
	 * A JsonSyntaxException becomes a plain Exception whose message comes from
	 * DeregisterCmd.decode.
	 */
	public static AuthenticateIn parse(String json) throws Exception {
		Gson gson = new GsonBuilder().create();
		AuthenticateIn reg = null;
		try {
			reg = gson.fromJson(json, AuthenticateIn.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(DeregisterCmd.decode(""));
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
		// Fields are printed in the order appID, keyIDs, finalChallenge, transaction, which is not
		// the declaration order; null arrays print as "null".
		return Measurement.unmaskText((Object) "") + appID + DeregisterCmd.decode("") + Arrays.toString(keyIDs)
				+ Measurement.unmaskText((Object) "") + finalChallenge + DeregisterCmd.decode("")
				+ Arrays.toString(transaction) + Measurement.unmaskText((Object) "");
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setTransaction(Transaction[] transaction) {
		this.transaction = transaction;
	}

	public void setKeyIDs(String[] keyIDs) {
		this.keyIDs = keyIDs;
	}

	public Transaction[] getTransaction() {
		return transaction;
	}

	public String[] getKeyIDs() {
		return keyIDs;
	}

	public String getFinalChallenge() {
		return finalChallenge;
	}

	public void setFinalChallenge(String finalChallenge) {
		this.finalChallenge = finalChallenge;
	}
}
