/*
 * Holds the lazy map key's class name as text, plus a field typed to SplashViewModel.
 */
package com.taltelin.kpay.ui.splash;

public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static SplashViewModel keepFieldType;

  public static String lazyClassKeyName = "com.taltelin.kpay.ui.splash.SplashViewModel";
}
