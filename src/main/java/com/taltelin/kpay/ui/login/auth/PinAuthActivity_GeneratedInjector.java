package com.taltelin.kpay.ui.login.auth;

public interface PinAuthActivity_GeneratedInjector {
  void injectPinAuthActivity(PinAuthActivity pinAuthActivity);
}
