package com.priretec.onepass.oms.asm.command;

import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;

/**
 * This class represents an ASM request: {requestType, asmVersion, authenticatorIndex} (the FIDO client's
 * ASMRequest sends the same keys, with the request's {@code args}).
 */
public class ASMRequest {
	private String requestType;
	private Version asmVersion;
	private short authenticatorIndex;

	public ASMRequest() {
	}

	public void setCommand(String command) {
		this.requestType = command;
	}

	public String getCommand() {
		return requestType;
	}

	public short getAuthIndex() {
		return authenticatorIndex;
	}

	public String toJSON() {
		return new GsonBuilder().create().toJson(this);
	}

	public String toPrettyJSON() {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		return gson.toJson(this);
	}

	@Override
	public String toString() {
		return requestType + "/" + authenticatorIndex;
	}
}
