package com.priretec.onepass.struct;

/** 서버가 보낸 작업 자료의 표지 */
public interface CommonStruct {
}
