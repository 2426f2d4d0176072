package com.priretec.onepass.fido.client.asm.protocol;

import com.priretec.onepass.common.util.GsonHolder;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.JsonSyntaxException;

/** ASM 메시지: JSON으로 만들면 그 내용을 읽어 들인다. */
public abstract class ASMObject
{
	protected transient Gson gson = GsonHolder.gson;

	public ASMObject(String json)
	{
		if (json != null) {
			fromJson(json);
		}
	}

	public abstract String toJson();

	public abstract void fromJson(String json) throws JsonSyntaxException;
}
