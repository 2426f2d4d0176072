/*
 * Holds one authentication assertion from a UAF response: the base64url assertion, its scheme and
 * its extensions. parseTLV decodes the assertion into an AuthAssertion, and the getters for AAID,
 * key ID, counter, version and signature algorithm then read from it. Setters for the public key,
 * its format, the signature algorithm, the final challenge hash and a list of transaction hashes
 * let a caller attach server-side data. Those fields are transient, so toJSON leaves them out.
 */
package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.auth.assertion.AuthAssertion;
import com.priretec.onepass.fido.uaf.auth.assertion.AuthAssertionDecoder;
import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.fido.uaf.util.ObjectCheck;
import com.priretec.onepass.fido.uaf.util.Util;

public class AuthenticatorSignAssertion
  implements UAFObject
{
  private String assertion;
  private String assertionScheme;
  /**
   * Null until parseTLV succeeds; the getters that read it throw NullPointerException before that.
   */
  private AuthAssertion authAssertion;
  private transient byte[][] cachedTRHashList;
  private Extension[] exts;
  private transient byte[] fchHash;
  private transient byte[] publicKey;
  private transient short publicKeyFormat;
  private transient short signAlgorithm;
  private final int assertionMaxSize = 4096;
  private final String assertionSchemeName = "";
  
  /**
   * Same length-then-bytes comparison as the registration assertion uses; empty arrays are equal,
   * and null throws NullPointerException.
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
  
  /**
   * Scans the list in order and returns true at the first entry whose bytes equal hash; an empty
   * list gives false, and a null entry throws NullPointerException inside bytesEqual.
   */
  private boolean containsHash(byte[][] hashes, byte[] hash)
  {
    for (int i = 0; i < hashes.length; i++) {
      if (bytesEqual(hashes[i], hash)) {
        return true;
      }
    }
    return false;
  }
  
  public void fromJSON(String json)
    throws InvalidException
  {
    // Copies only scheme, assertion and extensions from the parsed instance; authAssertion and the
    // transient state of this object stay as they were.
    AuthenticatorSignAssertion parsed = (AuthenticatorSignAssertion)Util.gson.fromJson(json, getClass());
    this.assertionScheme = parsed.getAssertionScheme();
    this.assertion = parsed.getAssertion();
    this.exts = parsed.getExtensions();
  }
  
  public String getAAID()
  {
    // Requires a successful parseTLV; the AAID bytes are turned into text with the platform
    // default charset.
    return new String(this.authAssertion.getAAID());
  }
  
  public String getAssertion()
  {
    return this.assertion;
  }
  
  public String getAssertionScheme()
  {
    return this.assertionScheme;
  }
  
  public String getAuthenticatorVersion()
  {
    return String.valueOf(this.authAssertion.getAuthenticatorVersion());
  }
  
  public byte[] getBioId()
  {
    return this.authAssertion.getBioId();
  }
  
  public Extension[] getExtensions()
  {
    return this.exts;
  }
  
  public String getKeyID()
  {
    return Base64URLHelper.toBase64Url(this.authAssertion.getKeyID());
  }
  
  public int getSignCounter()
  {
    return this.authAssertion.getSignCounter();
  }
  
  public short getSignatureAlgAndEncoding()
  {
    return this.authAssertion.getSignatureAlgAndEncoding();
  }
  
  public boolean parseTLV()
  {
    boolean result = false;
    try
    {
      // Any decoding or parsing exception makes this return false and leaves authAssertion
      // unchanged.
      this.authAssertion = new AuthAssertionDecoder().decode(Base64URLHelper.fromBase64Url(this.assertion));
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
  
  public void setPublicKey(String encodedKey)
  {
    // Stores the decoded key bytes, not the base64url text that was passed in.
    this.publicKey = Base64URLHelper.fromBase64Url(encodedKey);
  }
  
  public void setPublicKeyFormat(short publicKeyFormat)
  {
    this.publicKeyFormat = publicKeyFormat;
  }
  
  public void setSignAlgorithm(short signAlgorithm)
  {
    this.signAlgorithm = signAlgorithm;
  }
  
  public void setTRHash(byte[][] cachedTRHashList)
  {
    this.cachedTRHashList = cachedTRHashList;
  }
  
  public String toJSON()
  {
    return Util.gson.toJson(this);
  }
  
  public void validate()
    throws InvalidException
  {
    // The scheme is checked first, then the assertion, which must be non-null, non-empty and
    // within 4096 in size.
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
