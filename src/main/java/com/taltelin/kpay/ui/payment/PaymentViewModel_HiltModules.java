/*
 * Non-instantiable holder class; the private constructor blocks creating instances.
 */
package com.taltelin.kpay.ui.payment;

public final class PaymentViewModel_HiltModules {
  private PaymentViewModel_HiltModules() {
  }
}
