/*
 * Hilt module that adds the value true under the FingerViewModel class key in the Boolean key map.
 */
package com.taltelin.kpay.ui.login;

import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
public final class FingerViewModel_HiltModules$KeyModule {
  private FingerViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(FingerViewModel.class)
  public static boolean provide() {
    return true;
  }
}
