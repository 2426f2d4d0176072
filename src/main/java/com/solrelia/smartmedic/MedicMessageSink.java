/*
 * Sink with one notify and three overloaded message callbacks.
 */
package com.solrelia.smartmedic;

public interface MedicMessageSink {
	public void onNotify(String msgId, String msg);
	public void onMessage(String msgId, String msg);
	public void onMessage(String msgId, int mode);
	public void onMessage(String message);
}
