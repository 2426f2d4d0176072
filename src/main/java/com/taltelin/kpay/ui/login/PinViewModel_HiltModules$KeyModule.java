/*
 * Dagger module that puts true into a multibound boolean map under a lazy PinViewModel class key;
 * the value carries no other data.
 */
package com.taltelin.kpay.ui.login;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public final class PinViewModel_HiltModules$KeyModule {
  private PinViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(PinViewModel.class)
  public static boolean provide() {
    return true;
  }
}
