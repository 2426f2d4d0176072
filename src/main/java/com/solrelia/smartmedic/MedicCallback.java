/*
 * Callback receiving state changes, results, messages and events with integer modes.
 */
package com.solrelia.smartmedic;

public interface MedicCallback {
	public void onStateChanged(boolean state) ;
	public void onResult(String msgId, String msg);
	public void onMessage(String message) ;
	public void onEvent(String msgId, int mode);
}
