package com.priretec.onepass.oms.asm.command;

import com.priretec.onepass.gson.GsonBuilder;

/**
 * This class represents the ASM {@code Register} request: the ASM request with its {@code RegisterIn} args.
 */
public class RegisterRequest extends ASMRequest {
	private RegisterIn args;

	public static RegisterRequest parse(String json) throws Exception {
		return new GsonBuilder().create().fromJson(json, RegisterRequest.class);
	}
}
