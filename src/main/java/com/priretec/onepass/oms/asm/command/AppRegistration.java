/*
 * Pairs an application ID with its key IDs and converts the pair to and from JSON with Gson, which
 * uses the field names appID and keyIDs as the JSON keys.
 */
package com.priretec.onepass.oms.asm.command;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.asm.install.AsmSetup;
import com.priretec.onepass.oms.i.storage.AuthEnvelope;

import java.util.Arrays;

public class AppRegistration {
	private String appID;
	private String[] keyIDs;

	/**
	 * No-argument constructor for callers that fill the object through setters.
	 */
	public AppRegistration() {
		// default constructor
	}

	public AppRegistration(String appID, String[] keyIDs) {
		this.appID = appID;
		this.keyIDs = keyIDs;
	}

	/**
	 * A JsonSyntaxException becomes a plain Exception whose message comes from
	 * AsmSetup.decodeString.
	 */
	public static AppRegistration parse(String json) throws Exception {
		Gson gson = new GsonBuilder().create();
		AppRegistration reg = null;
		try {
			reg = gson.fromJson(json, AppRegistration.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(AsmSetup.decodeString(""));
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
		// Prints appID, then the key IDs through Arrays.toString, which shows a null array as
		// "null".
		return AuthEnvelope.decodeString("") + appID + AsmSetup.decodeString("")
				+ Arrays.toString(keyIDs) + AuthEnvelope.decodeString("");
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	/**
	 * Stores the caller's array itself, so later changes to that array show up here.
	 */
	public void setKeyIDs(String[] keyIDs) {
		this.keyIDs = keyIDs;
	}

	public String[] getKeyIDs() {
		return keyIDs;
	}
}
