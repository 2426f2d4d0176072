/*
 * Hilt module that places PatternViewModel into the ViewModel multibinding map under its lazy
 * class key, so that it can be created by class.
 */
package com.taltelin.kpay.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
public abstract class PatternViewModel_HiltModules$BindsModule {
  private PatternViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @LazyClassKey(PatternViewModel.class)
  public abstract ViewModel binds(PatternViewModel vm);
}
