/*
 * Holds the one shared ProvideFactory instance, built when this holder class is first loaded.
 */
package com.taltelin.kpay.ui.login;

public final class FingerViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder {
  public static final FingerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FingerViewModel_HiltModules_KeyModule_ProvideFactory();

  private FingerViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder() {
  }
}
