/*
 * Stateless Dagger factory for the Boolean key entry. create hands out the shared instance, and
 * get boxes KeyModule.provide's true.
 */
package com.taltelin.kpay.ui.login;

import dagger.internal.Factory;

public final class FingerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static FingerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return FingerViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FingerViewModel_HiltModules$KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }
}
