/*
 * Holds an ASM reply: a status code, untyped response data and extensions. toJson writes it out,
 * and fromJson parses a temporary ASMResponse and copies its three fields into this object.
 */
package com.priretec.onepass.fido.client.asm.protocol;

import com.priretec.onepass.fido.uaf.protocol.Extension;
import com.priretec.onepass.gson.JsonSyntaxException;

public class ASMResponse extends ASMObject
{
	/**
	 * If the JSON has no statusCode, this stays 0, which is the value of StatusCode.UAF_STATUS_OK.
	 */
	private int statusCode;
	private Object responseData;
    private Extension[] exts;

    public ASMResponse(String json)
    {
    	super(json);
    }

	
	public int getStatusCode(){
		return statusCode;
	}
	
	public Object getResponseData(){
		return responseData;
	}

	@Override
	public String toJson(){
		return gson.toJson(this);
	}

	public void setStatusCode(int statusCode){
		this.statusCode = statusCode;
	}

	public void setResponseData(Object responseData){
		this.responseData = responseData;
	}
	
	@Override
	public void fromJson(String json) throws JsonSyntaxException{
		// Parsing uses the fixed ASMResponse class, so fields a subclass adds are not filled by
		// this method.
		ASMResponse ret = gson.fromJson(json,ASMResponse.class);
		this.statusCode = ret.getStatusCode();
		this.responseData = ret.getResponseData();
		this.exts = ret.getExts();
	}
	
    public void setExts(Extension[] exts){
    	this.exts = exts;
    }
    
    public Extension[] getExts(){
    	return exts;
    }
}
