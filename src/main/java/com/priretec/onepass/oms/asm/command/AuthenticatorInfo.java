/*
 * Describes one authenticator, covering identity, versions, algorithms, protections, display and
 * enrollment state, as a Gson data object. parse and the JSON writers map the JSON keys to the
 * fields by name. Getters and setters convert between the boxed fields and primitive values, and
 * toString prints all 21 fields in a fixed order.
 */
package com.priretec.onepass.oms.asm.command;

import com.priretec.onepass.fido.common.DisplayPNGCharacteristicsDescriptor;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.command.OpenSettingsResponse;

import java.util.Arrays;

public class AuthenticatorInfo {
	/**
	 * The wrapper types let a key that is absent from the parsed JSON stay null instead of
	 * becoming 0 or false, and toJson then leaves it out.
	 */
	private Integer attachmentHint; 
	private String description; 
	private Boolean isSecondFactorOnly;
	private Boolean isRoamingAuthenticator;
	private String[] supportedExtensionIDs;
	private String aaid;
	private Version[] asmVersions; 
	private Short authenticationAlgorithm; 
	private Short authenticatorIndex; 
	private Short tcDisplay; 
	private String tcDisplayContentType; 
	private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics; 
	private String icon; 
	private Short matcherProtection; 
	private String title; 
	private Short[] attestationTypes;
	private Integer userVerification; 
	private Boolean isUserEnrolled;
	private Boolean hasSettings;
	private String assertionScheme; 
	private Short keyProtection; 

	/**
	 * A JsonSyntaxException becomes a plain Exception whose message comes from
	 * OpenSettingsResponse.decode.
	 */
	public static AuthenticatorInfo parse(String json) throws Exception {
		Gson gson = new GsonBuilder().create();
		AuthenticatorInfo reg = null;
		try {
			reg = gson.fromJson(json, AuthenticatorInfo.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(OpenSettingsResponse.decode(""));
		}
		return reg;
	}

	public String toJson() {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(this);
	}

	public String toPrettyJson() {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		return gson.toJson(this);
	}

	@Override
	public String toString() {
		// The order starts with authenticatorIndex and asmVersions and ends with title,
		// description and icon, with separators from Transaction.unscramble and
		// OpenSettingsResponse.decode between values. String concatenation prints null boxed
		// fields as "null", so unlike the getters this never unboxes.
		return Transaction.unscramble((Object) "") + authenticatorIndex + OpenSettingsResponse.decode("") + Arrays.toString(asmVersions)
		+ Transaction.unscramble((Object) "") + isUserEnrolled + OpenSettingsResponse.decode("") + hasSettings
		+ Transaction.unscramble((Object) "") + aaid + OpenSettingsResponse.decode("") + assertionScheme
		+ Transaction.unscramble((Object) "") + authenticationAlgorithm + OpenSettingsResponse.decode("") + Arrays.toString(attestationTypes)
		+ Transaction.unscramble((Object) "") + userVerification + OpenSettingsResponse.decode("") + keyProtection
		+ Transaction.unscramble((Object) "") + matcherProtection + OpenSettingsResponse.decode("") + attachmentHint
		+ Transaction.unscramble((Object) "") + isSecondFactorOnly + OpenSettingsResponse.decode("") + isRoamingAuthenticator
		+ Transaction.unscramble((Object) "") + Arrays.toString(supportedExtensionIDs) + OpenSettingsResponse.decode("") + tcDisplay
		+ Transaction.unscramble((Object) "") + tcDisplayContentType + OpenSettingsResponse.decode("") + Arrays.toString(tcDisplayPNGCharacteristics)
		+ Transaction.unscramble((Object) "") + title + OpenSettingsResponse.decode("") + description
		+ Transaction.unscramble((Object) "") + icon + OpenSettingsResponse.decode("");
	}

	/**
	 * Returning the Integer as int unboxes it, which throws NullPointerException when
	 * attachmentHint is null, for example when the JSON had no attachmentHint key.
	 */
	public int getAttachmentHint() {
		return attachmentHint;
	}

	/**
	 * Takes a primitive and boxes it, so a field set here can never be null again through setters.
	 */
	public void setAttachmentHint(int attachmentHint) {
		this.attachmentHint = attachmentHint;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Unboxes the Boolean, so it throws NullPointerException when the JSON had no
	 * isSecondFactorOnly key.
	 */
	public boolean isSecondFactorOnly() {
		return isSecondFactorOnly;
	}

	public void setSecondFactorOnly(boolean isSecondFactorOnly) {
		this.isSecondFactorOnly = isSecondFactorOnly;
	}

	/**
	 * Same unboxing rule as above: a missing isRoamingAuthenticator key throws
	 * NullPointerException here.
	 */
	public boolean isRoamingAuthenticator() {
		return isRoamingAuthenticator;
	}

	public void setRoamingAuthenticator(boolean isRoamingAuthenticator) {
		this.isRoamingAuthenticator = isRoamingAuthenticator;
	}

	public String[] getSupportedExtensionIDs() {
		return supportedExtensionIDs;
	}

	public void setSupportedExtensionIDs(String[] supportedExtensionIDs) {
		this.supportedExtensionIDs = supportedExtensionIDs;
	}

	public String getAaid() {
		return aaid;
	}

	public void setAaid(String aaid) {
		this.aaid = aaid;
	}

	public Version[] getAsmVersions() {
		return asmVersions;
	}

	public void setAsmVersions(Version[] asmVersions) {
		this.asmVersions = asmVersions;
	}

	/**
	 * Unboxes the Short; a missing authenticationAlgorithm key makes this throw
	 * NullPointerException.
	 */
	public short getAuthenticationAlgorithm() {
		return authenticationAlgorithm;
	}

	public void setAuthenticationAlgorithm(short authenticationAlgorithm) {
		this.authenticationAlgorithm = authenticationAlgorithm;
	}

	/**
	 * Same rule for authenticatorIndex: it must be present before this is read.
	 */
	public short getAuthenticatorIndex() {
		return authenticatorIndex;
	}

	public void setAuthenticatorIndex(short authenticatorIndex) {
		this.authenticatorIndex = authenticatorIndex;
	}

	/**
	 * Same rule for tcDisplay.
	 */
	public short getTcDisplay() {
		return tcDisplay;
	}

	public void setTcDisplay(short tcDisplay) {
		this.tcDisplay = tcDisplay;
	}

	public String getTcDisplayContentType() {
		return tcDisplayContentType;
	}

	public void setTcDisplayContentType(String tcDisplayContentType) {
		this.tcDisplayContentType = tcDisplayContentType;
	}

	public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
		return tcDisplayPNGCharacteristics;
	}

	public void setTcDisplayPNGCharacteristics(DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics) {
		this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * Same rule for matcherProtection.
	 */
	public short getMatcherProtection() {
		return matcherProtection;
	}

	public void setMatcherProtection(short matcherProtection) {
		this.matcherProtection = matcherProtection;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the Short array as stored, without unboxing; Gson keeps a JSON null element as a
	 * null entry.
	 */
	public Short[] getAttestationTypes() {
		return attestationTypes;
	}

	public void setAttestationTypes(Short[] attestationTypes) {
		this.attestationTypes = attestationTypes;
	}

	/**
	 * Unboxes userVerification, so it needs the key to have been present.
	 */
	public int getUserVerification() {
		return userVerification;
	}

	public void setUserVerification(int userVerification) {
		this.userVerification = userVerification;
	}

	/**
	 * Unboxes isUserEnrolled, so it needs the key to have been present.
	 */
	public boolean isUserEnrolled() {
		return isUserEnrolled;
	}

	public void setUserEnrolled(boolean isUserEnrolled) {
		this.isUserEnrolled = isUserEnrolled;
	}

	/**
	 * The getter is named hasSettings instead of isHasSettings; Gson goes by fields, so the JSON
	 * key stays hasSettings.
	 */
	public boolean hasSettings() {
		return hasSettings;
	}

	public void setHasSettings(boolean hasSettings) {
		this.hasSettings = hasSettings;
	}

	public String getAssertionScheme() {
		return assertionScheme;
	}

	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}

	/**
	 * Unboxes keyProtection, so it needs the key to have been present.
	 */
	public short getKeyProtection() {
		return keyProtection;
	}

	public void setKeyProtection(short keyProtection) {
		this.keyProtection = keyProtection;
	}
}
