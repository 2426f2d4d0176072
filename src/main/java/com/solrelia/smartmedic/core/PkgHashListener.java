/*
 * Listener receiving a package hash value as a String.
 */
package com.solrelia.smartmedic.core;

public interface PkgHashListener {
	public void getPkgHashEvent(String hashValue);
}
