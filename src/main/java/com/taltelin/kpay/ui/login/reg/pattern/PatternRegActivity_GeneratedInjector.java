package com.taltelin.kpay.ui.login.reg.pattern;

public interface PatternRegActivity_GeneratedInjector {
  void injectPatternRegActivity(PatternRegActivity patternRegActivity);
}
