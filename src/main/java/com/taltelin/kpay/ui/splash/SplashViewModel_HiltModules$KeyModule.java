/*
 * Adds a constant true entry keyed by SplashViewModel; only the key's presence carries meaning.
 */
package com.taltelin.kpay.ui.splash;

import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
public final class SplashViewModel_HiltModules$KeyModule {
  private SplashViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(SplashViewModel.class)
  public static boolean provide() {
    return true;
  }
}
