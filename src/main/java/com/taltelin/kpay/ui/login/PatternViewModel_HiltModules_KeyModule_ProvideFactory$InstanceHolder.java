/*
 * Holds the one shared ProvideFactory instance, built when this holder class is first loaded.
 */
package com.taltelin.kpay.ui.login;

public final class PatternViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder {
  public static final PatternViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PatternViewModel_HiltModules_KeyModule_ProvideFactory();

  private PatternViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder() {
  }
}
