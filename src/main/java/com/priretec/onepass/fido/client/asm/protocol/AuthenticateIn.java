/*
 * Input for an authenticate call: an app ID, the allowed key IDs, a final challenge and
 * transactions. toJson2 serializes it with a new default Gson on each call. fromJson2 parses into
 * a temporary of the runtime class and copies the four fields over, replacing earlier values, with
 * null when a key is absent.
 */
package com.priretec.onepass.fido.client.asm.protocol;

import com.priretec.onepass.fido.client.com.UAFAPI;
import com.priretec.onepass.fido.uaf.protocol.Transaction;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;

public class AuthenticateIn implements UAFAPI
{
	private String appID;
	private String[] keyIDs;
	private String finalChallenge;
	private Transaction[] transaction;
	
	@Override
	public String toJson2() {
		Gson gson = new GsonBuilder().create(); 
		return gson.toJson(this); 
	}

	@Override
	public void fromJson2(String json) throws Exception {
		Gson gson = new GsonBuilder().create(); 
		// Empty input makes Gson return null, so the getter calls below would throw
		// NullPointerException.
		AuthenticateIn ret = gson.fromJson(json, this.getClass());
		this.appID = ret.getAppID();
		this.keyIDs = ret.getKeyIDs();
		this.finalChallenge = ret.getFinalChallenge();
		this.transaction = ret.getTransaction();
	}

	public void setTransaction(Transaction[] transaction){
		this.transaction = transaction;
	}

	public void setKeyIDs(String[] keyIDs){
		this.keyIDs = keyIDs;
	}

	public Transaction[] getTransaction(){
		return transaction;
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

	public String getFinalChallenge(){
		return finalChallenge;
	}

	public void setFinalChallenge(String finalChallenge){
		this.finalChallenge = finalChallenge;
	}
}
