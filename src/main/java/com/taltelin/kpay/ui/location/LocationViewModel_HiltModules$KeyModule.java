/*
 * Hilt module that adds the value true under the LocationViewModel class key in a Boolean map kept
 * alongside the ViewModel map.
 */
package com.taltelin.kpay.ui.location;

import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
public final class LocationViewModel_HiltModules$KeyModule {
  private LocationViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(LocationViewModel.class)
  public static boolean provide() {
    return true;
  }
}
