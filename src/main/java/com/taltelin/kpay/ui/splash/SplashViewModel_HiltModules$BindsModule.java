/*
 * Puts SplashViewModel into the ViewModel multibinding map under a lazy class key; the abstract
 * binds method declares the mapping and has no body.
 */
package com.taltelin.kpay.ui.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
public abstract class SplashViewModel_HiltModules$BindsModule {
  private SplashViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @LazyClassKey(SplashViewModel.class)
  public abstract ViewModel binds(SplashViewModel viewModel);
}
