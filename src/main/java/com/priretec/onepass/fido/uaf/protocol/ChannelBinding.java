/*
 * Carries the TLS channel-binding values exchanged as JSON: server endpoint, server certificate,
 * tls-unique and channel ID public key. setTLSServerCertificate fills two of these from one raw
 * certificate. verify compares this binding with another one, field by field.
 */
package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.StringDecoder;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.uaf.auth.common.AuthException;
import com.priretec.onepass.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.onepass.fido.uaf.exception.InvalidException;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.fido.uaf.util.Util;

public class ChannelBinding
  implements UAFObject
{
  private static final String CLASS_NAME = "RaonHTTPRequest";
  public String cid_pubkey;
  public String serverEndPoint;
  public String tlsServerCertificate;
  public String tlsUnique;
  
  public void fromJSON(String json)
    throws InvalidException
  {
    ChannelBinding parsed = (ChannelBinding)Util.gson.fromJson(json, getClass());
    this.serverEndPoint = parsed.getServerEndPoint();
    this.tlsServerCertificate = parsed.getTlsServerCertificate();
    this.tlsUnique = parsed.getTlsUnique();
    this.cid_pubkey = parsed.getCidPubkey();
  }
  
  public String getCidPubkey()
  {
    return this.cid_pubkey;
  }
  
  public String getServerEndPoint()
  {
    return this.serverEndPoint;
  }
  
  public String getTlsServerCertificate()
  {
    return this.tlsServerCertificate;
  }
  
  public String getTlsUnique()
  {
    return this.tlsUnique;
  }
  
  public void setCidPubkey(String cid_pubkey)
  {
    this.cid_pubkey = cid_pubkey;
  }
  
  public void setServerEndPoint(String serverEndPoint)
  {
    this.serverEndPoint = serverEndPoint;
  }
  
  /**
   * Hashes the raw certificate with CryptoHelper and stores the base64url hash as serverEndPoint,
   * then stores the base64url certificate itself; if hashing throws AuthException, the error is
   * logged and serverEndPoint keeps its earlier value.
   */
  public void setTLSServerCertificate(byte[] certificate)
  {
    byte[] hash = null;
    try
    {
      hash = CryptoHelper.hashCertificate(certificate);
    }
    catch (AuthException e)
    {
      OnePassLogger.e("RaonHTTPRequest", StringDecoder.decode(""), e.getMessage());
    }
    if (hash != null) {
      this.serverEndPoint = Base64URLHelper.toBase64Url(hash);
    }
    this.tlsServerCertificate = Base64URLHelper.toBase64Url(certificate);
  }
  
  public void setTlsServerCertificate(String tlsServerCertificate)
  {
    this.tlsServerCertificate = tlsServerCertificate;
  }
  
  public void setTlsUnique(String tlsUnique)
  {
    this.tlsUnique = tlsUnique;
  }
  
  public String toJSON()
  {
    return Util.gson.toJson(this);
  }
  
  public void validate()
    throws InvalidException
  {}
  
  /**
   * Returns false at the first mismatch. serverEndPoint and tlsServerCertificate are enforced
   * whenever this side has them, so a null on the other side fails; tlsUnique and cid_pubkey are
   * compared only when both sides are non-null. For example, this.tlsUnique "a" against a null
   * passes, while this.serverEndPoint "a" against a null fails. A null other throws
   * NullPointerException unless all four local fields are null.
   */
  public boolean verify(ChannelBinding other)
  {
    if ((this.serverEndPoint != null) && (!this.serverEndPoint.equals(other.getServerEndPoint()))) {
      return false;
    }
    if ((this.tlsServerCertificate != null) && (!this.tlsServerCertificate.equals(other.getTlsServerCertificate()))) {
      return false;
    }
    if ((this.tlsUnique != null) && (other.getTlsUnique() != null) && (!this.tlsUnique.equals(other.getTlsUnique()))) {
      return false;
    }
    return (this.cid_pubkey == null) || (other.getCidPubkey() == null) || (this.cid_pubkey.equals(other.getCidPubkey()));
  }
}
