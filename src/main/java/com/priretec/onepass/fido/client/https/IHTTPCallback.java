/*
 * Callback for an HTTP exchange: either an error message, or a status code with the body.
 */
package com.priretec.onepass.fido.client.https;

public interface IHTTPCallback {
	public void onError(String error);
	public void onResponse(int statusCode,String serverResponse);
}
