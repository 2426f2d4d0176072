package com.priretec.onepass.fido.uaf.protocol;

import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.fido.uaf.util.Util;

/** 증명 인증서 체인: base64url로 적은 인증서들 */
public class AttestationCertificateChain
{
  private final String[] certificates;

  public AttestationCertificateChain(byte[][] certs)
  {
    this.certificates = new String[certs == null ? 0 : certs.length];
    for (int i = 0; i < this.certificates.length; i++) {
      this.certificates[i] = Base64URLHelper.toBase64Url(certs[i]);
    }
  }

  public String toJSON()
  {
    return Util.gson.toJson(this.certificates);
  }

  /** 가려진 문자열 복원기: 복호기가 없으므로 받은 문자열을 그대로 돌려준다. */
  public static String decodeString(String s)
  {
    return s;
  }
}
