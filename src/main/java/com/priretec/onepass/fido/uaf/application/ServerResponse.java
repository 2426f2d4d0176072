/*
 * Models a server reply: status code, description, follow-up request, redirect location, post
 * data, session key, expired key ids, extra tokens and a custom challenge, read and written as
 * JSON through GJson.gson. addAdditionalToken grows the token array one element at a time through
 * appendToArray, replacing the array on each call. parse has no error handling, so parser
 * exceptions reach the caller unchanged.
 */
package com.priretec.onepass.fido.uaf.application;

import com.priretec.onepass.context.CustomChallengeContext;

import java.util.ArrayList;
import java.util.Arrays;

public class ServerResponse {

	private Token[] additionalTokens = null;
	private String description;
	private String[] expiredKeyIds;
	private String location;
	private String newUAFRequest;
	private String postData;
	private String sessionKey;
	private int statusCode;

	/**
	 * Package-private, so classes in this package can read and write it directly as well as
	 * through the accessors.
	 */
	CustomChallengeContext customChallenge;

	public static ServerResponse parse(String jsonEncodeString) {
		ServerResponse res = null;
		res = GJson.gson.fromJson(jsonEncodeString, ServerResponse.class);
		return res;
	}

	/**
	 * Each call copies the whole array, so adding n tokens one by one costs time proportional to n
	 * squared.
	 */
	private Object[] appendToArray(Object newDataObj, Object[] orgDataObjArray){
		ArrayList<Object> objList = new ArrayList<Object>(Arrays.asList(orgDataObjArray));
		objList.add(newDataObj);
		// keep the runtime component type of the original array
		return objList.toArray(Arrays.copyOf(orgDataObjArray, objList.size()));
	}

	public String getDescription() {
		return description;
	}

	public void setSessionKey( String sessionKey ) {
		this.sessionKey = sessionKey;
	}

	public String getNewUAFRequest() {
		return newUAFRequest;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public CustomChallengeContext getCustomChallenge() {
		return this.customChallenge;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setStatusCode( int rtrnUAFRqst ) {
		this.statusCode = rtrnUAFRqst;
	}

	public void setCustomChallenge( CustomChallengeContext clg ) {
		this.customChallenge = clg;
	}

	/**
	 * Starts a one-element array on the first add; a null token is accepted and stored as a null
	 * element.
	 */
	public void addAdditionalToken(Token t){
		if (additionalTokens == null) {
			additionalTokens = new Token[1];
			additionalTokens[0] = t;
		} else {
			// The cast succeeds only because appendToArray returns an array whose runtime type is
			// Token[], not Object[].
			additionalTokens = (Token[]) appendToArray(t, additionalTokens);
		}
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * After this, addAdditionalToken appends into a new array, so the array passed here is not
	 * changed by later adds.
	 */
	public void setAdditionalTokens(Token[] tokens){
		this.additionalTokens = tokens;
	}

	public void setExpiredKeyIds(String[] expiredKeyIds) {
		this.expiredKeyIds = expiredKeyIds;
	}

	public Token[] getAdditionalTokens(){
		return this.additionalTokens;
	}

	public String[] getExpiredKeyIds() {
		return expiredKeyIds;
	}

	public String getLocation() {
		return location;
	}

	public void setPostData( String puhSt ) {
		this.postData = puhSt;
	}

	public String toJSON() {
		return GJson.gson.toJson( this );
	}

	public void setLocation( String clg ) {
		this.location = clg;
	}

	public String getPostData() {
		return postData;
	}

	public void setNewUAFRequest( String tmRqst ) {
		this.newUAFRequest = tmRqst;
	}
}
