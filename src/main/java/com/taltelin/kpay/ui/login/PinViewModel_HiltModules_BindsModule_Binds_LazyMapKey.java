/*
 * Names PinViewModel as a string key, plus a null field typed to that class.
 */
package com.taltelin.kpay.ui.login;

public final class PinViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.taltelin.kpay.ui.login.PinViewModel";

  public static PinViewModel keepFieldType = null;
}
