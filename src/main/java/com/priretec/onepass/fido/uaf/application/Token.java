package com.priretec.onepass.fido.uaf.application;

/** 서버 응답의 추가 토큰 {type, value} */
public class Token {
    private String type;
    private String value;
}
