package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.util.Base64URLHelper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** 서버 데이터: 서버 비밀키로 만든 도전값의 HMAC (base64url) */
public class ServerData
{
  private final String secret;
  private final String challenge;

  public ServerData(String secret, String challenge)
  {
    this.secret = secret;
    this.challenge = challenge;
  }

  public String computeHMAC(String algorithm)
    throws Exception
  {
    Mac mac = Mac.getInstance(algorithm);
    mac.init(new SecretKeySpec(this.secret.getBytes(StandardCharsets.UTF_8), algorithm));
    return Base64URLHelper.toBase64Url(mac.doFinal(this.challenge.getBytes(StandardCharsets.UTF_8)));
  }

  public boolean verifyHMAC(String hmac, String algorithm)
  {
    try
    {
      return hmac != null && MessageDigest.isEqual(hmac.getBytes(StandardCharsets.UTF_8), computeHMAC(algorithm).getBytes(StandardCharsets.UTF_8));
    }
    catch (Exception e)
    {
      return false;
    }
  }
}
