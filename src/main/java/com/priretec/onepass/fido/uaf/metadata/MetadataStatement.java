package com.priretec.onepass.fido.uaf.metadata;

/** 인증자 메타데이터 명세 (AAID별로 검증기에 넘긴다) */
public class MetadataStatement {
    public String aaid;
    public String description;
    public int authenticatorVersion;
}
