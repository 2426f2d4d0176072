/*
 * Stateless Dagger factory for the Boolean key entry. create hands out the shared instance, and
 * get boxes KeyModule.provide's true.
 */
package com.taltelin.kpay.ui.login;

import dagger.internal.Factory;

public final class PatternViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static PatternViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return PatternViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PatternViewModel_HiltModules$KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }
}
