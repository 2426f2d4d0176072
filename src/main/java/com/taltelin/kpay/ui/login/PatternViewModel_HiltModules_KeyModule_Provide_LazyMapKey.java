package com.taltelin.kpay.ui.login;

/**
 * Holds the class name used as the lazy map key.
 */
public final class PatternViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static PatternViewModel keepFieldType;

  public static String lazyClassKeyName = "com.taltelin.kpay.ui.login.PatternViewModel";
}
