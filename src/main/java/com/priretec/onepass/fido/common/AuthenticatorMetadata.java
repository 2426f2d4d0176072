/*
 * Describes one authenticator's metadata as a bean that maps to JSON: its ID, verification and
 * protection codes, attestation and algorithm codes, display and vendor details, assertion schemes
 * and supported extensions. The static fromJson builds an instance from JSON, toJson6 writes one
 * back, and toString joins the fields with separator strings. The nested
 * DisplayPNGCharacteristicsDescriptor and ShortPair arrays go through the same Gson, so they
 * appear as nested JSON objects.
 */
package com.priretec.onepass.fido.common;

import com.priretec.onepass.fido.tlv.TlvMessage;
import com.priretec.onepass.gson.Gson;
import com.priretec.onepass.gson.GsonBuilder;
import com.priretec.onepass.gson.JsonSyntaxException;
import com.priretec.onepass.oms.asm.command.Extension;

import java.util.Arrays;

public class AuthenticatorMetadata 
{
	private String aaid;
	/**
	 * These are primitive shorts, so a key missing from the JSON leaves 0, which cannot be told
	 * apart from an explicit 0.
	 */
	private short userVerification;
	private short keyProtection;
	private short matcherProtection;
	/**
	 * Holds a list of attestation types, while attestationType below holds a single one. The two
	 * are stored separately, and nothing here keeps them consistent.
	 */
	private short[] attestationTypes;
	private ResultBundle[][] verificationMethods;
	private short attestationType;
	/**
	 * This is an int, unlike the Short index in ASMRequest, so it defaults to 0 when absent.
	 */
	private int authenticatorIndex;
	private short authenticationAlgorithm;
	private String description;
	private DisplayPNGCharacteristicsDescriptor[] displayPngCharacteristics;
	private String[] assertionSchemes;
	private String deviceDescription;
	private String vendorName;
	private String icon;
	private short attachmentHint;
	/**
	 * This field is serialized with the others but has no getter or setter here, so only fromJson
	 * fills it.
	 */
	private String[] acceptableCertificateIdentifiers;
	/**
	 * Defaults to false when the JSON has no such key.
	 */
	private boolean userVerificationRequired;
	private ShortPair[] supportedExtensions;
	
  /**
   * The pretty printing set here only affects output and has no effect on parsing. A syntax error
   * is rethrown as a plain Exception whose message comes from a helper call, without the original
   * exception as its cause. Empty input returns null instead of throwing.
   */
  public static AuthenticatorMetadata fromJson(String json) throws Exception
  {
  	Gson gson = new GsonBuilder().setPrettyPrinting().create(); 
  	AuthenticatorMetadata ret;
  	try {
  		ret = gson.fromJson(json, AuthenticatorMetadata.class);
  	} catch (JsonSyntaxException e) {
  		throw new Exception(TlvMessage.unscramble(""));
  	}
  	return ret; 
  }

	public String getIcon(){
		return icon;
	}

	public void setAaid(String aaid){
		this.aaid = aaid;
	}

	public void setUserVerification(short userVerification){
		this.userVerification = userVerification;
	}

	public short getAttachmentHint(){
		return attachmentHint;
	}

	public String getVendorName(){
		return vendorName;
	}

	public void setIcon(String icon){
		this.icon = icon;
	}

	public void setAttachmentHint(short attachmentHint){
		this.attachmentHint = attachmentHint;
	}

	public short getUserVerification(){
		return userVerification;
	}

	public String getAaid(){
		return aaid;
	}

	public void setDeviceDescription(String deviceDescription){
		this.deviceDescription = deviceDescription;
	}

	public void setMatcherProtection(short matcherProtection){
		this.matcherProtection = matcherProtection;
	}

	public short getAuthenticationAlgorithm(){
		return authenticationAlgorithm;
	}

	public String getDeviceDescription(){
		return deviceDescription;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setAuthenticationAlgorithm(short authenticationAlgorithm){
		this.authenticationAlgorithm = authenticationAlgorithm;
	}

	public short getMatcherProtection(){
		return matcherProtection;
	}

	public String getDescription(){
		return description;
	}

	public void setKeyProtection(short keyProtection){
		this.keyProtection = keyProtection;
	}

	public short getAttestationType(){
		return attestationType;
	}

	public int getAuthenticatorIndex(){
		return authenticatorIndex;
	}

	public String toJson6()
  {
  	return new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(this); 
  }

	public short getKeyProtection(){
		return keyProtection;
	}

	public void setVendorName(String vendorName){
		this.vendorName = vendorName;
	}

	public boolean isUserVerificationRequired(){
		return userVerificationRequired;
	}

	public DisplayPNGCharacteristicsDescriptor[] getDisplayPngCharacteristics(){
		return displayPngCharacteristics;
	}

	public ShortPair[] getSupportedExtensions(){
		return supportedExtensions;
	}

	public String[] getAssertionSchemes(){
		return assertionSchemes;
	}
	
	public short[] getAttestationTypes(){
		return attestationTypes;
	}

	public ResultBundle[][] getVerificationMethods(){
		return verificationMethods;
	}

	public void setAuthenticatorIndex(int authenticatorIndex){
		this.authenticatorIndex = authenticatorIndex;
	}

	public void setDisplayPngCharacteristics(DisplayPNGCharacteristicsDescriptor[] displayPngCharacteristics){
		this.displayPngCharacteristics = displayPngCharacteristics;
	}

	public void setSupportedExtensions(ShortPair[] supportedExtensions){
		this.supportedExtensions = supportedExtensions;
	}

	public void setAssertionSchemes(String[] assertionSchemes){
		this.assertionSchemes = assertionSchemes;
	}

	public void setAttestationTypes(short[] attestationTypes){
		this.attestationTypes = attestationTypes;
	}

	public void setVerificationMethods(ResultBundle[][] verificationMethods){
		this.verificationMethods = verificationMethods;
	}

	public void setAttestationType(short attestationType){
		this.attestationType = attestationType;
	}

	public void setUserVerificationRequired(boolean userVerificationRequired){
		this.userVerificationRequired = userVerificationRequired;
	}
	
	@Override
	public String toString()
  {
  	// Joins eighteen fields, every one except acceptableCertificateIdentifiers. The separators
  	// come from helper calls in two other classes, used in turn. Arrays go through
  	// Arrays.toString, which prints "null" for a null array and calls each element's own toString,
  	// such as ShortPair's.
  	return Extension.unscramble((Object) "") + aaid + TlvMessage.unscramble("") + icon + Extension.unscramble((Object) "")
  		+ attachmentHint + TlvMessage.unscramble("") + Arrays.toString(supportedExtensions) + Extension.unscramble((Object) "")
  		+ vendorName + TlvMessage.unscramble("") + userVerification + Extension.unscramble((Object) "")
  		+ keyProtection + TlvMessage.unscramble("") + Arrays.toString(attestationTypes) + Extension.unscramble((Object) "")
  		+ Arrays.toString(verificationMethods) + TlvMessage.unscramble("") + matcherProtection + Extension.unscramble((Object) "")
  		+ attestationType + TlvMessage.unscramble("") + authenticatorIndex + Extension.unscramble((Object) "")
  		+ userVerificationRequired + TlvMessage.unscramble("") + authenticationAlgorithm + Extension.unscramble((Object) "")
  		+ description + TlvMessage.unscramble("") + Arrays.toString(displayPngCharacteristics) + Extension.unscramble((Object) "")
  		+ Arrays.toString(assertionSchemes) + TlvMessage.unscramble("") + deviceDescription + Extension.unscramble((Object) "");
  }

}
