/*
 * Hilt module that places LocationViewModel into the ViewModel multibinding map under its lazy
 * class key, so that the view model can be looked up and created by class.
 */
package com.taltelin.kpay.ui.location;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
public abstract class LocationViewModel_HiltModules$BindsModule {
  private LocationViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @LazyClassKey(LocationViewModel.class)
  public abstract ViewModel binds(LocationViewModel vm);
}
