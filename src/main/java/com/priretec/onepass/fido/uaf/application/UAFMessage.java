/*
 * Wraps a UAF protocol message string together with arbitrary additional data and converts the
 * pair to and from JSON through GJson.gson.
 */
package com.priretec.onepass.fido.uaf.application;

public class UAFMessage
{
	/**
	 * Typed as Object, so the parser alone decides what runtime type this holds after parse.
	 */
	private Object additionalData;
	private String uafProtocolMessage;

	/**
	 * Unlike the other parse methods here, syntax errors are not caught and propagate unchanged.
	 */
	public static UAFMessage parse(String jsonEncodeString)
		throws Exception
	{
		return GJson.gson.fromJson(jsonEncodeString, UAFMessage.class);
	}

	public Object getAdditionalData()
	{
		return this.additionalData;
	}

	public String getUafProtocolMessage()
	{
		return this.uafProtocolMessage;
	}

	public String toJSON()
	{
		return GJson.gson.toJson(this);
	}

	public void setAdditionalData(Object additionalData)
	{
		this.additionalData = additionalData;
	}

	public void setUafProtocolMessage(String uafProtocolMessage)
	{
		this.uafProtocolMessage = uafProtocolMessage;
	}
}
