/*
 * Dagger factory for the PinViewModel key entry: create() returns the shared holder instance, and
 * get() boxes the module's constant true.
 */
package com.taltelin.kpay.ui.login;

import dagger.internal.Factory;

public final class PinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static PinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return PinViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PinViewModel_HiltModules$KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }
}
