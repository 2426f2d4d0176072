/*
 * Hilt module that places FingerViewModel into the ViewModel multibinding map under its lazy class
 * key, so that it can be created by class.
 */
package com.taltelin.kpay.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
public abstract class FingerViewModel_HiltModules$BindsModule {
  private FingerViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @LazyClassKey(FingerViewModel.class)
  public abstract ViewModel binds(FingerViewModel vm);
}
