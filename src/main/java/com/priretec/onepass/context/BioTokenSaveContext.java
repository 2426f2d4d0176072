/*
 * Request payload for the bioTokenSave command, serialized through the shared OPGson instance so
 * that each field name becomes a JSON key. toJSON gives one object, toJSONArray wraps that object
 * in a one-element array, and getObject returns the Gson tree itself.
 */
package com.priretec.onepass.context;

import com.priretec.onepass.common.error.OPException;
import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.gson.JsonArray;

public class BioTokenSaveContext implements CommonContext {
	/**
	 * Defaults to the command name, but setCommand replaces it, unlike BioTokenSelectContext,
	 * where the setter ignores its argument.
	 */
	private String command = "bioTokenSave";
	private String secureToken;
	private String tokenSN;
	private String devicePuk;
	private String secureChannelVersion;
	private String packageNm;

	public BioTokenSaveContext() {}

	public String getCommand() {
		return this.command;
	}

	public String getDevicePuk() {
		return this.devicePuk;
	}

	public Object getObject() {
		return OPGson.gson.toJsonTree(this);
	}

	public String getPackageNm() {
		return this.packageNm;
	}

	public String getSecureChannelVersion() {
		return this.secureChannelVersion;
	}

	public String getSecureToken() {
		return this.secureToken;
	}

	public String getTokenSN() {
		return this.tokenSN;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setDevicePuk(String devicePuk) {
		this.devicePuk = devicePuk;
	}

	public void setPackageNm(String packageNm) {
		this.packageNm = packageNm;
	}

	public void setSecureChannelVersion(String secureChannelVersion) {
		this.secureChannelVersion = secureChannelVersion;
	}

	public void setSecureToken(String secureToken) {
		this.secureToken = secureToken;
	}

	public void setTokenSN(String tokenSN) {
		this.tokenSN = tokenSN;
	}

	public String toJSON() throws OPException {
		return OPGson.gson.toJson(this);
	}

	/**
	 * Produces text of the form [{...}] around the same tree that getObject returns.
	 */
	public String toJSONArray() throws OPException {
		JsonArray jarry = new JsonArray();
		jarry.add(OPGson.gson.toJsonTree(this));
		return jarry.toString();
	}
}
