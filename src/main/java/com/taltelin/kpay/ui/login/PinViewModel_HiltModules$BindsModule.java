/*
 * Dagger module that binds PinViewModel into a map of ViewModel, keyed by its class through a lazy
 * class key resolved by name.
 */
package com.taltelin.kpay.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class PinViewModel_HiltModules$BindsModule {
  private PinViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @LazyClassKey(PinViewModel.class)
  public abstract ViewModel binds(PinViewModel viewModel);
}
