/*
 * Dagger module that binds MainViewModel into the ViewModel map, using a lazy class key looked up
 * by the class's name.
 */
package com.taltelin.kpay.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class MainViewModel_HiltModules$BindsModule {
  private MainViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @LazyClassKey(MainViewModel.class)
  public abstract ViewModel binds(MainViewModel viewModel);
}
