/*
 * Carries a request to an ASM as an object that maps to JSON: the request type, ASM version,
 * chosen authenticator index, free-form args and extensions. Setters fill it before sending, and
 * toJson writes every field through the gson instance inherited from ASMObject. fromJson parses
 * into a temporary instance of the runtime class and then copies the five fields into this one.
 */
package com.priretec.onepass.fido.client.asm.protocol;

import com.priretec.onepass.fido.uaf.protocol.Extension;
import com.priretec.onepass.fido.uaf.protocol.Version;
import com.priretec.onepass.gson.JsonSyntaxException;

public class ASMRequest extends ASMObject 
{
	private Request requestType;
	private Version asmVersion;
    private Object args;
    /**
     * This is a boxed Short, so an index that was never set stays null instead of 0.
     */
    private Short authenticatorIndex;
    private Extension[] exts;
    
    public ASMRequest(String json)
    {
    	super(json);
    }
    
	public Request getRequestType(){
		return requestType;
	}

	public Version getAsmVersion(){
		return asmVersion;
	}

	public Object getArgs(){
		return args;
	}

	public Short getAuthenticatorIndex(){
		return authenticatorIndex;
	}
	
	@Override
	public String toJson(){
		return gson.toJson(this);
	}

	public void setRequestType(Request requestType){
		this.requestType = requestType;
	}

	public void setAsmVersion(Version asmVersion){
		this.asmVersion = asmVersion;
	}

	public void setArgs(Object args){
		this.args = args;
	}

	public void setAuthenticatorIndex(Short authenticatorIndex){
		this.authenticatorIndex = authenticatorIndex;
	}
	
	@Override
	public void fromJson(String json) throws JsonSyntaxException{
		// getClass() parses as the runtime type. Empty input makes Gson return null, so the getter
		// calls below would throw NullPointerException.
		ASMRequest ret = gson.fromJson(json,getClass());
		this.requestType = ret.getRequestType();
		this.asmVersion = ret.getAsmVersion();
		this.authenticatorIndex = ret.getAuthenticatorIndex();		
		// Because args is declared as Object, Gson rebuilds it as generic maps, lists, strings,
		// numbers or booleans, not as a typed class.
		this.args = ret.getArgs();
		this.exts = ret.getExts();
	}

	public void setExts(Extension[] exts){
		this.exts = exts;
	}

	public Extension[] getExts(){
		return exts;
	}

	
}
