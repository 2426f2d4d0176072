package com.taltelin.kpay.ui.login.reg.finger;

public interface FingerRegActivity_GeneratedInjector {
  void injectFingerRegActivity(FingerRegActivity fingerRegActivity);
}
