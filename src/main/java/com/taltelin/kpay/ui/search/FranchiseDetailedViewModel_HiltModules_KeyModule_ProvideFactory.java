/*
 * Factory for the KeyModule map entry: get() boxes the module's constant true, and create() reuses
 * the holder's shared instance rather than allocating.
 */
package com.taltelin.kpay.ui.search;

import dagger.internal.Factory;

public final class FranchiseDetailedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FranchiseDetailedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return FranchiseDetailedViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FranchiseDetailedViewModel_HiltModules$KeyModule.provide();
  }
}
