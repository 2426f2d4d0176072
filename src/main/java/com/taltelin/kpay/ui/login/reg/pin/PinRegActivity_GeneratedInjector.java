package com.taltelin.kpay.ui.login.reg.pin;

public interface PinRegActivity_GeneratedInjector {
  void injectPinRegActivity(PinRegActivity pinRegActivity);
}
