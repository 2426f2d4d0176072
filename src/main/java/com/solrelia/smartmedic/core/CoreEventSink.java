package com.solrelia.smartmedic.core;

public interface CoreEventSink {
	public void onSuccess( int op, String data );
	public void onFailure( int op, String message );
}
