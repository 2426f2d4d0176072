/*
 * Holds one shared factory instance, built when this holder first loads, which create() triggers.
 */
package com.taltelin.kpay.ui.login;

public final class PinViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder {
  public static final PinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PinViewModel_HiltModules_KeyModule_ProvideFactory();

  private PinViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder() {
  }
}
