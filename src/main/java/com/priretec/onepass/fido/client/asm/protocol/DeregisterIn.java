/*
 * Names the single key ID to deregister under one app ID. toJson2 writes both strings with a new
 * default Gson. fromJson2 parses into a temporary of the runtime class and copies both values into
 * this object, with null for any key that is missing.
 */
package com.priretec.onepass.fido.client.asm.protocol;

import com.priretec.onepass.fido.client.com.UAFAPI;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;

public class DeregisterIn implements UAFAPI {
	private String appID;
	private String keyID;

	@Override
	public String toJson2() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	@Override
	public void fromJson2(String json) throws Exception {
		Gson gson = new GsonBuilder().create();
		DeregisterIn ret = gson.fromJson(json, this.getClass());
		this.appID = ret.getAppID();
		this.keyID = ret.getKeyID();
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getKeyID() {
		return keyID;
	}

	public void setKeyID(String keyID) {
		this.keyID = keyID;
	}

}
