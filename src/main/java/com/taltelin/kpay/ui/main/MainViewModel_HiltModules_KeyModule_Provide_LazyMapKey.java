/*
 * Class-name record for the boolean key entry of MainViewModel.
 */
package com.taltelin.kpay.ui.main;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.taltelin.kpay.ui.main.MainViewModel";

  public static MainViewModel keepFieldType = null;
}
