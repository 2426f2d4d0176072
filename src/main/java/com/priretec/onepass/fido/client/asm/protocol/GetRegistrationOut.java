/*
 * Lists app registrations, each an AppRegistration of app ID and key IDs, and converts the list to
 * and from JSON. fromJson2 parses into a temporary of the runtime class and copies the array over.
 */
package com.priretec.onepass.fido.client.asm.protocol;

import com.priretec.onepass.fido.client.com.UAFAPI;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;

public class GetRegistrationOut implements UAFAPI 
{
	private AppRegistration[] appRegs;

	@Override
	public String toJson2() {
		Gson gson = new GsonBuilder().create(); 
		return gson.toJson(this); 
	}

	@Override
	public void fromJson2(String json) throws Exception {
		Gson gson = new GsonBuilder().create(); 
		GetRegistrationOut ret = gson.fromJson(json, this.getClass());
		this.appRegs = ret.getAppRegs();
	}

	public void setAppRegs(AppRegistration[] appRegs){
		this.appRegs = appRegs;
	}

	public AppRegistration[] getAppRegs(){
		return appRegs;
	}
}
