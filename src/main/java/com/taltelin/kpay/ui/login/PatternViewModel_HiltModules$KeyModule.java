/*
 * Hilt module that adds the value true under the PatternViewModel class key in the Boolean key
 * map.
 */
package com.taltelin.kpay.ui.login;

import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
public final class PatternViewModel_HiltModules$KeyModule {
  private PatternViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(PatternViewModel.class)
  public static boolean provide() {
    return true;
  }
}
