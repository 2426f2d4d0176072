package com.taltelin.kpay.ui.login.auth;

public interface FingerAuthActivity_GeneratedInjector {
  void injectFingerAuthActivity(FingerAuthActivity fingerAuthActivity);
}
