/*
 * Input for a register call: a user name, an app ID, a final challenge and an attestation type.
 * toJson2 writes it with a new default Gson. fromJson2 parses into a temporary of the runtime
 * class and copies the four fields into this object. It declares only JsonSyntaxException, which
 * is narrower than the interface's Exception.
 */
package com.priretec.onepass.fido.client.asm.protocol;

import com.priretec.onepass.fido.client.com.UAFAPI;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;

public class RegisterIn implements UAFAPI
{
	private String username;
	private String appID;
	private String finalChallenge;
	/**
	 * This is a boxed Short, so an attestation type missing from the JSON stays null instead of 0.
	 */
	private Short attestationType;
	

	public String getFinalChallenge(){
		return finalChallenge;
	}

	public void setAppID(String appID){
		this.appID = appID;
	}

	public Short getAttestationType(){
		return attestationType;
	}

	
	@Override
	public String toJson2() {
		Gson gson = new GsonBuilder().create(); 
		return gson.toJson(this); 
	}

	public void setAttestationType(Short attestationType){
		this.attestationType = attestationType;
	}

	@Override
	public void fromJson2(String json) throws JsonSyntaxException {
		Gson gson = new GsonBuilder().create(); 
		RegisterIn ret = gson.fromJson(json, this.getClass());
		this.appID = ret.getAppID();
		this.username = ret.getUsername();
		this.finalChallenge = ret.getFinalChallenge();
		this.attestationType = ret.getAttestationType();
	}

	public String getUsername(){
		return username;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getAppID(){
		return appID;
	}

	public void setFinalChallenge(String finalChallenge){
		this.finalChallenge = finalChallenge;
	}
}
