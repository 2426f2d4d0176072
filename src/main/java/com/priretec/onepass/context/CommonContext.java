package com.priretec.onepass.context;

/** 서버와 주고받는 요청/응답 본문의 표지 */
public interface CommonContext {
}
