/*
 * Holds the one shared KeyModule provide factory, created when this holder class first loads.
 */
package com.taltelin.kpay.ui.splash;

public final class SplashViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder {
  public static final SplashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SplashViewModel_HiltModules_KeyModule_ProvideFactory();

  private SplashViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder() {
  }
}
