package com.priretec.onepass.struct;

/** 서버가 알려 준 인증자 정보 {aaid, verificationType} */
public class AuthenticatorVendorInfo {
    public String aaid;
    public String verificationType;
}
