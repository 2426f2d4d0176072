package com.priretec.onepass.oms.asm.command;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.asm.metadata.RegistrationInfo;

/**
 * This class represents the {@code GetInfo} request.
 *
 */
public class GetInfoRequest extends ASMRequest {
	/**
	 * Creates a <code>GetInfoRequest</code> instance.
	 */
	public GetInfoRequest() {
		setCommand("");
	}

	/**
	 * Creates a <code>GetInfoRequest</code> instance from its JSON representation.
	 * 
	 * @param json	JSON string
	 * @return	<code>GetInfoRequest</code> instance
	 * @throws Exception
	 *             when JSON string cannot be parsed due to incorrect format
	 */
	public static GetInfoRequest fromJSON(String json) throws Exception {
		Gson gson = new GsonBuilder().create();
		try {
			return gson.fromJson(json, GetInfoRequest.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(Transaction.decodeString(""));
		}
	}

	@Override
	public String toJSON() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	@Override
	public String toPrettyJSON() {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		return gson.toJson(this);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(RegistrationInfo.decodeString(""));
		builder.append(super.toString());
		builder.append(Transaction.decodeString(""));
		return builder.toString();
	}
}
