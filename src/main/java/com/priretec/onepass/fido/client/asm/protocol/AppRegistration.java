/*
 * Pairs an app ID with its key IDs for JSON exchange. toJson2 writes both fields with a new
 * default Gson. fromJson2 parses into a temporary object and copies both fields back, so the
 * existing instance keeps its identity.
 */
package com.priretec.onepass.fido.client.asm.protocol;

import com.priretec.onepass.fido.client.com.UAFAPI;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;

public class AppRegistration implements UAFAPI
{
	private String appID;
	private String[] keyIDs;
	
	@Override
	public String toJson2() {
		Gson gson = new GsonBuilder().create(); 
		return gson.toJson(this); 
	}

	@Override
	public void fromJson2(String json) throws Exception {
		Gson gson = new GsonBuilder().create(); 
		AppRegistration ret = gson.fromJson(json, this.getClass());
		this.appID = ret.getAppID();
		this.keyIDs = ret.getKeyIDs();
	}

	public void setKeyIDs(String[] keyIDs){
		this.keyIDs = keyIDs;
	}

	public String[] getKeyIDs(){
		return keyIDs;
	}

	public String getAppID(){
		return appID;
	}

	public void setAppID(String appID){
		this.appID = appID;
	}
	

}
