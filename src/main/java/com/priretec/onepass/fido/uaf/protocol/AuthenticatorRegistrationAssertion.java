/*
 * Holds one registration assertion as it arrives in JSON: the base64url assertion text, its
 * scheme, optional extensions and the PNG descriptors for transaction confirmation. fromJSON or
 * the setters fill the serialized fields. parseTLV then decodes the assertion into a RegAssertion.
 * The getters for AAID, key ID, public key, counters, algorithms and attestation data all delegate
 * to that decoded object. validate checks only the serialized strings, so it can run before
 * parseTLV, and Gson leaves the transient fields out of toJSON.
 */
package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.auth.assertion.RegAssertion;
import com.priretec.onepass.fido.uaf.auth.assertion.RegAssertionDecoder;
import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.common.DisplayPNGCharacteristicsDescriptor;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.fido.uaf.util.ObjectCheck;
import com.priretec.onepass.fido.uaf.util.Util;

public class AuthenticatorRegistrationAssertion
  implements UAFObject
{
  private String assertion;
  private String assertionScheme;
  private Extension[] exts;
  private transient byte[] fchHash;
  /**
   * Decoded form of assertion, set only by a successful parseTLV; because it is transient, toJSON
   * never writes it.
   */
  private transient RegAssertion regAssertion;
  private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;
  private final int assertionMaxSize = 4096;
  private final int highRegCounter = 1000;
  
  /**
   * Compares lengths first, then byte by byte, and returns false at the first difference; two
   * empty arrays count as equal, and a null argument throws NullPointerException.
   */
  private boolean bytesEqual(byte[] first, byte[] second)
  {
    if (first.length != second.length) {
      return false;
    }
    for (int i = 0; i < first.length; i++) {
      if (first[i] != second[i]) {
        return false;
      }
    }
    return true;
  }
  
  public void fromJSON(String json)
    throws InvalidException
  {
    // Gson parses into a throwaway instance and only the four serialized fields are copied over,
    // so this object's regAssertion and fchHash survive a re-parse.
    AuthenticatorRegistrationAssertion parsed = (AuthenticatorRegistrationAssertion)Util.gson.fromJson(json, getClass());
    this.assertionScheme = parsed.getAssertionScheme();
    this.assertion = parsed.getAssertion();
    this.tcDisplayPNGCharacteristics = parsed.getTcDisplayPNGCharacteristics();
    this.exts = parsed.getExtensions();
  }
  
  /**
   * Like every getter that reads regAssertion, this needs a successful parseTLV first, since
   * regAssertion is null until then and the call would throw NullPointerException; the AAID bytes
   * become a String in the platform default charset.
   */
  public String getAAID()
  {
    return new String(this.regAssertion.getAAID());
  }
  
  public String getAssertion()
  {
    return this.assertion;
  }
  
  public String getAssertionScheme()
  {
    return this.assertionScheme;
  }
  
  public byte[][] getAttCerts()
  {
    return this.regAssertion.getAttestationCerts();
  }
  
  public String getAttestationCertificateChain()
  {
    // Wraps the decoded attestation certificates in an AttestationCertificateChain and returns
    // that object's JSON text.
    return new AttestationCertificateChain(this.regAssertion.getAttestationCerts()).toJSON();
  }
  
  public short getAttestationType()
  {
    return this.regAssertion.getAttestationType();
  }
  
  public String getAuthenticatorVersion()
  {
    return String.valueOf(this.regAssertion.getAuthenticatorVersion());
  }
  
  public byte[] getBioId()
  {
    return this.regAssertion.getBioId();
  }
  
  public Extension[] getExtensions()
  {
    return this.exts;
  }
  
  public String getKeyID()
  {
    // The key ID here and the public key below come back base64url-encoded, the same encoding the
    // assertion field arrives in.
    return Base64URLHelper.toBase64Url(this.regAssertion.getKeyID());
  }
  
  public String getPublicKey()
  {
    return Base64URLHelper.toBase64Url(this.regAssertion.getPublicKey());
  }
  
  public short getPublicKeyAlgAndEncoding()
  {
    return this.regAssertion.getPublicKeyAlgAndEncoding();
  }
  
  public int getRegCounter()
  {
    return this.regAssertion.getRegCounter();
  }
  
  public int getSignCounter()
  {
    return this.regAssertion.getSignCounter();
  }
  
  public short getSignatureAlgAndEncoding()
  {
    return this.regAssertion.getSignatureAlgAndEncoding();
  }
  
  public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics()
  {
    return this.tcDisplayPNGCharacteristics;
  }
  
  public String getTcDisplayPNGJSON()
  {
    // With no descriptors this returns null rather than an empty JSON array.
    if (this.tcDisplayPNGCharacteristics == null) {
      return null;
    }
    DisplayPNGCharacteristicsDescriptors descriptors = new DisplayPNGCharacteristicsDescriptors();
    descriptors.setDisplayPNGCharacteristicsDescriptors(this.tcDisplayPNGCharacteristics);
    return descriptors.toJSON();
  }
  
  public boolean parseTLV()
  {
    boolean result = false;
    try
    {
      // Any exception from base64url decoding or TLV parsing is swallowed and reported as false,
      // and regAssertion then keeps its previous value.
      this.regAssertion = new RegAssertionDecoder().parse(Base64URLHelper.fromBase64Url(this.assertion));
      result = true;
    }
    catch (Exception e)
    {
      result = false;
    }
    return result;
  }
  
  public void setAssertion(String assertion)
  {
    this.assertion = assertion;
  }
  
  public void setAssertionScheme(String assertionScheme)
  {
    this.assertionScheme = assertionScheme;
  }
  
  public void setExtensions(Extension[] exts)
  {
    this.exts = exts;
  }
  
  public void setFCHHash(byte[] fchHash)
  {
    this.fchHash = fchHash;
  }
  
  public void setTcDisplayPNGCharacteristics(DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics)
  {
    this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
  }
  
  public String toJSON()
  {
    return Util.gson.toJson(this);
  }
  
  public void validate()
    throws InvalidException
  {
    // Each ObjectCheck call applies to the value last given to setValue: first the scheme is
    // checked, then the assertion, which must be non-null, non-empty and within 4096 in size.
    ObjectCheck check = new ObjectCheck(getClass().getName());
    check.setValue(this.assertionScheme);
    check.checkNotNull();
    check.checkNotEmpty();
    check.checkEquals("");
    check.setValue(this.assertion);
    check.checkNotNull();
    check.checkNotEmpty();
    check.checkMaxSize(4096);
  }
}
