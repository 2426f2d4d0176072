/*
 * Dagger factory for the MainViewModel key entry; create() hands back the shared instance, and
 * get() boxes the module's true.
 */
package com.taltelin.kpay.ui.main;

import dagger.internal.Factory;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return MainViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MainViewModel_HiltModules$KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }
}
