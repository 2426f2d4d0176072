/*
 * Dagger module that adds a constant true to a boolean map under the lazy MainViewModel class key.
 */
package com.taltelin.kpay.ui.main;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public final class MainViewModel_HiltModules$KeyModule {
  private MainViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(MainViewModel.class)
  public static boolean provide() {
    return true;
  }
}
