package com.priretec.onepass.oms.listener;

/** PIN 확인 결과를 돌려받는 쪽 (앱이 PIN 을 서버에서 확인할 때) */
public interface OPPinValidateCallback {
}
