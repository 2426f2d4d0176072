/*
 * Collects command objects as Gson trees in a JsonArray, serialized as the customCmds field;
 * toJSONB64 gives the base64url of that JSON text.
 */
package com.priretec.onepass.context;

import com.priretec.onepass.common.util.OPGson;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.gson.JsonArray;

public class CustomCmdsContext implements CommonContext{
	private JsonArray customCmds = null;
	
	public CustomCmdsContext() {
		super();

		this.customCmds = new JsonArray();
	}

	public void addCommand(Object command) {
		// Null commands are skipped, so this path never adds a JSON null to the array.
		if(command == null) {
			return;
		}

		this.customCmds.add(OPGson.gson.toJsonTree(command));
	}

	public JsonArray getCustomCmds() {
		return this.customCmds;
	}

	public void setCustomCmds(JsonArray customCmds) {
		this.customCmds = customCmds;
	}
	
	public String toJSON() {
		return OPGson.gson.toJson(this);
	}

	public String toJSONB64() {
		return Base64URLHelper.toBase64Url(this.toJSON().getBytes());
	}
}
