/*
 * Declares the one call that injects dependencies into SchemeActivity.
 */
package com.taltelin.kpay.ui.scheme;

public interface SchemeActivity_GeneratedInjector {
  void injectSchemeActivity(SchemeActivity schemeActivity);
}
