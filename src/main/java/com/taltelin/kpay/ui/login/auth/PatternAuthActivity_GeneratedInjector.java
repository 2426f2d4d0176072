package com.taltelin.kpay.ui.login.auth;

public interface PatternAuthActivity_GeneratedInjector {
  void injectPatternAuthActivity(PatternAuthActivity patternAuthActivity);
}
