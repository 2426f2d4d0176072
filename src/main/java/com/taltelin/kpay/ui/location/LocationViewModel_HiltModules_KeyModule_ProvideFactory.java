/*
 * Stateless Dagger factory for the Boolean key entry. create returns the shared instance, and get
 * boxes the true value from KeyModule.provide.
 */
package com.taltelin.kpay.ui.location;

import dagger.internal.Factory;

public final class LocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static LocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return LocationViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocationViewModel_HiltModules$KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }
}
