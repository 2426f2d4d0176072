package com.taltelin.kpay.ui.search;

public final class FranchiseDetailedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * A static field of the key type keeps the class referenced when names are resolved lazily.
   */
  public static FranchiseDetailedViewModel keepFieldType;

  /**
   * Must equal the class's fully qualified name, because the key is this string and not a Class
   * object.
   */
  public static String lazyClassKeyName = "com.taltelin.kpay.ui.search.FranchiseDetailedViewModel";
}
