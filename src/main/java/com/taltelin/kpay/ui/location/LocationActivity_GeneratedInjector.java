/*
 * Hilt entry point through which the component injects the fields of a LocationActivity.
 */
package com.taltelin.kpay.ui.location;

public interface LocationActivity_GeneratedInjector {
  void injectLocationActivity(LocationActivity LocationActivity);
}
