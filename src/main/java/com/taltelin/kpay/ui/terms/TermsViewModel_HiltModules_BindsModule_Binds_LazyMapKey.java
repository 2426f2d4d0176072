package com.taltelin.kpay.ui.terms;

public final class TermsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static TermsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.taltelin.kpay.ui.terms.TermsViewModel";
}
