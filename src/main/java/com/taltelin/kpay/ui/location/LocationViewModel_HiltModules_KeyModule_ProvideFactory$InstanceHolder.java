/*
 * Holds the one shared ProvideFactory instance. It is built when this holder is first loaded,
 * which happens on the first create().
 */
package com.taltelin.kpay.ui.location;

public final class LocationViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder {
  public static final LocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationViewModel_HiltModules_KeyModule_ProvideFactory();

  private LocationViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder() {
  }
}
