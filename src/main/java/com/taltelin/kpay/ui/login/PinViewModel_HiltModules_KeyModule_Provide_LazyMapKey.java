/*
 * Class-name record for the boolean key entry, matching the one for the binds entry.
 */
package com.taltelin.kpay.ui.login;

public final class PinViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.taltelin.kpay.ui.login.PinViewModel";

  public static PinViewModel keepFieldType = null;
}
