package com.taltelin.kpay.ui.location;

/**
 * Holds the class name used as the lazy map key.
 */
public final class LocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static LocationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.taltelin.kpay.ui.location.LocationViewModel";
}
