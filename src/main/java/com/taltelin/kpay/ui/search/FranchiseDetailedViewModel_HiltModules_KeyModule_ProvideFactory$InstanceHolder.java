/*
 * Holds the one shared KeyModule provide factory, created when this holder class first loads, so
 * every create() call returns the same object.
 */
package com.taltelin.kpay.ui.search;

public final class FranchiseDetailedViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder {
  public static final FranchiseDetailedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FranchiseDetailedViewModel_HiltModules_KeyModule_ProvideFactory();

  private FranchiseDetailedViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder() {
  }
}
