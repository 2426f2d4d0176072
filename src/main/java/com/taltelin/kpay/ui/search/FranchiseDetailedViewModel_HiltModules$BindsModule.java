/*
 * Dagger module that puts FranchiseDetailedViewModel into the ViewModel multibinding map under a
 * lazy class key.
 */
package com.taltelin.kpay.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
public abstract class FranchiseDetailedViewModel_HiltModules$BindsModule {
  private FranchiseDetailedViewModel_HiltModules$BindsModule() {
  }

  /**
   * An abstract binding with no body; Dagger supplies the parameter as the map's ViewModel value.
   */
  @Binds
  @IntoMap
  @LazyClassKey(FranchiseDetailedViewModel.class)
  public abstract ViewModel binds(FranchiseDetailedViewModel viewModel);
}
