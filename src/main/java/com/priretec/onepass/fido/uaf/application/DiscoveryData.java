/*
 * Carries a client's discovery data: its available authenticators, vendor, version and supported
 * protocol versions, read from and written to JSON through GJson.gson. fromJSON parses into a
 * temporary DiscoveryData and copies its four fields onto the receiver, including the whole nested
 * Authenticator array built by the parser.
 */
package com.priretec.onepass.fido.uaf.application;

import com.priretec.onepass.fido.uaf.protocol.Version;
import com.priretec.onepass.gson.JsonSyntaxException;

public class DiscoveryData {

	private Authenticator[] availableAuthenticators;
	private String clientVendor;
	private Version clientVersion;
	private Version[] supportedUAFVersions;

	/**
	 * If parsing throws, no field has been assigned yet, so the object keeps its previous
	 * contents.
	 */
	public void fromJSON(String jsonEncodeString) throws JsonSyntaxException {
		DiscoveryData instance = GJson.gson.fromJson(jsonEncodeString, this.getClass());
		supportedUAFVersions = instance.getSupportedUAFVersions();
		clientVendor = instance.getClientVendor();
		clientVersion = instance.getClientVersion();
		availableAuthenticators = instance.getAvailableAuthenticators();
	}

	/**
	 * Hands out the live array, so changes a caller makes to its elements are seen by this object
	 * and by toJSON.
	 */
	public Authenticator[] getAvailableAuthenticators() { return availableAuthenticators; }

	public String getClientVendor() {
		return clientVendor;
	}

	public Version getClientVersion() {
		return clientVersion;
	}

	public Version[] getSupportedUAFVersions() {
		return supportedUAFVersions;
	}

	public void setAvailableAuthenticators(Authenticator[] availableAuthenticators) {
		this.availableAuthenticators = availableAuthenticators;
	}

	public void setClientVendor(String clientVendor) {
		this.clientVendor = clientVendor;
	}

	public void setClientVersion(Version clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setSupportedUAFVersions(Version[] supportedUAFVersions) {
		this.supportedUAFVersions = supportedUAFVersions;
	}

	public String toJSON() {
		return GJson.gson.toJson(this);
	}
}
