/*
 * Adds an entry keyed by FranchiseDetailedViewModel to a map of booleans.
 */
package com.taltelin.kpay.ui.search;

import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
public final class FranchiseDetailedViewModel_HiltModules$KeyModule {
  private FranchiseDetailedViewModel_HiltModules$KeyModule() {
  }

  /**
   * The value is always true; only the key's presence matters.
   */
  @Provides
  @IntoMap
  @LazyClassKey(FranchiseDetailedViewModel.class)
  public static boolean provide() {
    return true;
  }
}
