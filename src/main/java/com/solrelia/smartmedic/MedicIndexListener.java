/*
 * Listener called once with an integer maximum index.
 */
package com.solrelia.smartmedic;

public interface MedicIndexListener {
	public void onIndexReady(int maxIndex);
}
