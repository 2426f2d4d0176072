/*
 * Keeps a single factory instance, created on the first load of this holder, which create()
 * causes.
 */
package com.taltelin.kpay.ui.main;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder {
  public static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();

  private MainViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder() {
  }
}
