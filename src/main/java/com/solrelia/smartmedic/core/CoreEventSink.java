/*
 * Sink reporting exit data or failure messages for an integer operation.
 */
package com.solrelia.smartmedic.core;

public interface CoreEventSink {
	public void onExit( int op, String data );
	public void onFailure( int op, String message );
}
