package com.priretec.onepass.fido.uaf.protocol;

/** FIDO 클라이언트가 ASM GetInfo로 받은 인증자 정보 (정책 대조에 쓰는 필드만) */
public class AuthenticatorInfo
{
  private String aaid;
  private Short authenticatorIndex;
  private String assertionScheme;
  private long userVerification;
  private String title;

  public AuthenticatorInfo() {}

  public AuthenticatorInfo(String aaid, Short authenticatorIndex)
  {
    this.aaid = aaid;
    this.authenticatorIndex = authenticatorIndex;
  }

  public String getAAID()
  {
    return this.aaid;
  }

  public Short getAuthenticatorIndex()
  {
    return this.authenticatorIndex;
  }

  public String getAssertionScheme()
  {
    return this.assertionScheme;
  }

  public long getUserVerification()
  {
    return this.userVerification;
  }

  public String getTitle()
  {
    return this.title;
  }
}
