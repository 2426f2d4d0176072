/*
 * Holds one authenticator's descriptive record as a mutable bean that is read from and written to
 * JSON through the shared GJson.gson instance. fromJSON parses the text into a temporary
 * Authenticator and then copies its fields onto the receiver, so an existing object can be
 * refilled in place. toJSON serializes whatever the fields hold at that moment. Getters and
 * setters pass arrays by reference, so a caller that changes a returned array also changes this
 * object.
 */
package com.priretec.onepass.fido.uaf.application;

import com.priretec.onepass.fido.common.DisplayPNGCharacteristicsDescriptor;
import com.priretec.onepass.fido.uaf.protocol.Version;
import com.priretec.onepass.gson.JsonSyntaxException;

/**
 * Every field uses a boxed or array type, so each property can be null (absent) instead of
 * silently defaulting to zero or false.
 */
public class Authenticator {

	private String aaid;
	private String assertionScheme;
	private Integer attachmentHint;
	private Short[] attestationTypes;
	private Short authenticationAlgorithm;
	private String description;
	private String icon;
	private Boolean isSecondFactorOnly;
	private Short keyProtection;
	private Short matcherProtection;
	private String[] supportedExtensionIDs;
	private Version[] supportedUAFVersions;
	private Short tcDisplay;
	private String tcDisplayContentType;
	private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;
	private String title;
	private Integer userVerification;

	/**
	 * A syntax error is thrown by the parse call before any assignment, so on failure the receiver
	 * keeps all of its previous values.
	 */
	public void fromJSON(String jsonEncodeString) throws JsonSyntaxException {
		// Parsing into this.getClass() rather than Authenticator.class makes a subclass instance
		// parse as its own type.
		Authenticator instance = GJson.gson.fromJson(jsonEncodeString, this.getClass());

		// Each of the seventeen fields is overwritten from the parsed instance, so a key missing
		// from the JSON replaces the old value with whatever the parsed instance holds, and no
		// earlier state survives a successful call.
		title = instance.getTitle();
		aaid = instance.getAaid();
		description = instance.getDescription();
		supportedUAFVersions = instance.getSupportedUAFVersions();
		assertionScheme = instance.getAssertionScheme();
		authenticationAlgorithm = instance.getAuthenticationAlgorithm();
		attestationTypes = instance.getAttestationTypes();
		userVerification = instance.getUserVerification();
		keyProtection = instance.getKeyProtection();
		matcherProtection = instance.getMatcherProtection();
		attachmentHint = instance.getAttachmentHint();
		isSecondFactorOnly = instance.getIsSecondFactorOnly();
		tcDisplay = instance.getTcDisplay();
		tcDisplayContentType = instance.getTcDisplayContentType();
		tcDisplayPNGCharacteristics = instance.getTcDisplayPNGCharacteristics();
		icon = instance.getIcon();
		supportedExtensionIDs = instance.getSupportedExtensionIDs();
	}

	public String getAaid() {
		return aaid;
	}

	public String getAssertionScheme() {
		return assertionScheme;
	}

	public Integer getAttachmentHint() {
		return attachmentHint;
	}

	/**
	 * Returns the stored array itself, not a copy; writing into it changes this authenticator.
	 */
	public Short[] getAttestationTypes() {
		return attestationTypes;
	}

	public Short getAuthenticationAlgorithm() {
		return authenticationAlgorithm;
	}

	public String getDescription() {
		return description;
	}

	public String getIcon() {
		return icon;
	}

	public Boolean getIsSecondFactorOnly() {
		return isSecondFactorOnly;
	}

	public Short getKeyProtection() {
		return keyProtection;
	}

	public Short getMatcherProtection() {
		return matcherProtection;
	}

	public String[] getSupportedExtensionIDs() {
		return supportedExtensionIDs;
	}

	public Version[] getSupportedUAFVersions() {
		return supportedUAFVersions;
	}

	public Short getTcDisplay() {
		return tcDisplay;
	}

	public String getTcDisplayContentType() {
		return tcDisplayContentType;
	}

	public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
		return tcDisplayPNGCharacteristics;
	}

	public String getTitle() {
		return title;
	}

	public Integer getUserVerification() {
		return userVerification;
	}

	public void setAaid(String aaid) {
		this.aaid = aaid;
	}

	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}

	public void setAttachmentHint(Integer attachmentHint) {
		this.attachmentHint = attachmentHint;
	}

	public void setAttestationTypes(Short[] attestationTypes) {
		this.attestationTypes = attestationTypes;
	}

	public void setAuthenticationAlgorithm(Short authenticationAlgorithm) {
		this.authenticationAlgorithm = authenticationAlgorithm;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIsSecondFactorOnly(Boolean isSecondFactorOnly) {
		this.isSecondFactorOnly = isSecondFactorOnly;
	}

	public void setKeyProtection(Short keyProtection) {
		this.keyProtection = keyProtection;
	}

	public void setMatcherProtection(Short matcherProtection) {
		this.matcherProtection = matcherProtection;
	}

	public void setSupportedExtensionIDs(String[] supportedExtensionIDs) {
		this.supportedExtensionIDs = supportedExtensionIDs;
	}

	public void setSupportedUAFVersions(Version[] supportedUAFVersions) {
		this.supportedUAFVersions = supportedUAFVersions;
	}

	public void setTcDisplay(Short tcDisplay) {
		this.tcDisplay = tcDisplay;
	}

	public void setTcDisplayContentType(String tcDisplayContentType) {
		this.tcDisplayContentType = tcDisplayContentType;
	}

	public void setTcDisplayPNGCharacteristics(
			DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics) {
		this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserVerification(Integer userVerification) {
		this.userVerification = userVerification;
	}

	/**
	 * Uses the same shared GJson.gson instance as fromJSON, so both directions follow one
	 * field-naming configuration.
	 */
	public String toJSON() {
		return GJson.gson.toJson(this);
	}
}
