package com.priretec.onepass.callback;

/** 인증자 선택 목록 화면의 리스너 (앱이 목록을 직접 그릴 때 넘긴다) */
public interface OPAsmListUIListener {
}
