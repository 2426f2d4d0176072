/*
 * Client contract with session key, callback, value lookup by tag and lifecycle control from init
 * and connect through pause, resume, stop and close.
 */
package com.solrelia.smartmedic;

public interface MedicClient {
	public void setDebug(boolean debug);
	public String getSessionKey();
	public void setSessionKey(String sessionKey);

	public MedicCallback getCallback();
	public void setCallback(MedicCallback callback);
	public boolean isConfigured();
	
	public boolean isOnline();
	/**
	 * hasField, readValue and resolveValue each take a tag string.
	 */
	public boolean hasField(String tag);
	public String readValue(String tag);
	public String resolveValue(String tag);
	public void flush();
	public void setAutoRetry(boolean autoRetry);
	public boolean isPending();
	
	public String encodeRequest(String req, String key);
	public String formatResult(boolean status, String[] messages);
	public String describeState(boolean state);
	/**
	 * Lifecycle methods take no arguments, and paired queries report each state.
	 */
	public void init();
	public void retry();
	public void pause();
	public void resume();
	public boolean isActive();
	public boolean isPaused();
	public void stop();
	public void close();
	public boolean isClosed();
	public void connect();
	public boolean isReady();
}
