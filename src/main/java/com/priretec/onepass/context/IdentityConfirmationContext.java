package com.priretec.onepass.context;

/** 본인 확인 정보 (AppendJob.icInfo) {name, birthDate, phoneNo} */
public class IdentityConfirmationContext implements CommonContext {
    private String name;
    private String birthDate;
    private String phoneNo;
}
