/*
 * Hilt entry point through which the component injects the fields of a LocationFragment.
 */
package com.taltelin.kpay.ui.location.fragment;

public interface LocationFragment_GeneratedInjector {
  void injectLocationFragment(LocationFragment locationFragment);
}
