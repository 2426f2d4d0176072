/*
 * Stores the MainViewModel class name as a string, with a null field typed to it.
 */
package com.taltelin.kpay.ui.main;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.taltelin.kpay.ui.main.MainViewModel";

  public static MainViewModel keepFieldType = null;
}
