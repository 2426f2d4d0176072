package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.util.Base64URLHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** UAF 거래 {contentType, content (base64url), tcDisplayPNGCharacteristics} */
public class Transaction
{
  private String contentType;
  private String content;
  private com.priretec.onepass.fido.common.DisplayPNGCharacteristicsDescriptor tcDisplayPNGCharacteristics;

  private static byte[] sha256(byte[] data)
  {
    try
    {
      return MessageDigest.getInstance("SHA-256").digest(data);
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** 풀어 낸 내용의 해시 */
  public byte[] getDecodedContentHash()
  {
    return sha256(Base64URLHelper.fromBase64Url(this.content));
  }

  /** 인코딩된 내용 문자열의 해시 */
  public byte[] getContentHash()
  {
    return sha256(this.content.getBytes());
  }
}
