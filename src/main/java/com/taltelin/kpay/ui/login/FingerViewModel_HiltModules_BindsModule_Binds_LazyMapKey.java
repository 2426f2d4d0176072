package com.taltelin.kpay.ui.login;

/**
 * Holds the class name used as the lazy map key.
 */
public final class FingerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static FingerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.taltelin.kpay.ui.login.FingerViewModel";
}
