/*
 * Contract for objects that write themselves to JSON and refill themselves from JSON.
 */
package com.priretec.onepass.fido.client.com;

public interface UAFAPI {
	public String toJson2();
	public void fromJson2(String json) throws Exception;
}
