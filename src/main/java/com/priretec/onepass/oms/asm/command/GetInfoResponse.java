package com.priretec.onepass.oms.asm.command;

import com.priretec.onepass.fido.tlv.TlvMessage;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;

/**
 * This class represents the {@code GetInfo} response message.
 *
 */
public class GetInfoResponse extends ASMResponse {
	private GetInfoOut responseData;

	/**
	 * Creates a <code>GetInfoResponse</code> instance from its JSON representation.
	 * 
	 * @param json	JSON string
	 * @return	<code>GetInfoResponse</code> instance
	 * @throws Exception
	 *             when JSON string cannot be parsed due to incorrect format
	 */
	public static GetInfoResponse parse(String json) throws Exception {
		Gson gson = new GsonBuilder().create();
		try {
			return gson.fromJson(json, GetInfoResponse.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(TlvMessage.decodeString(""));
		}
	}
	
	@Override
	public String toPrettyJson() {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		return gson.toJson(this);
	}

	public GetInfoOut getResponseData() {
		return responseData;
	}
	
	@Override
	public String toJson() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	public void setResponseData(GetInfoOut responseData) {
		this.responseData = responseData;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(ASMResponse.decodeString(""));
		builder.append(super.toString());
		builder.append(TlvMessage.decodeString(""));
		builder.append(responseData);
		builder.append(ASMResponse.decodeString(""));
		return builder.toString();
	}
}
