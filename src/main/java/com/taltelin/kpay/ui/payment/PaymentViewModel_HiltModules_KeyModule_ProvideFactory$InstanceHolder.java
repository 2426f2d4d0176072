/*
 * Keeps the single PaymentViewModel key factory, built the first time this holder loads, which
 * happens when create() reads it.
 */
package com.taltelin.kpay.ui.payment;

public final class PaymentViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder {
  public static final PaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentViewModel_HiltModules_KeyModule_ProvideFactory();

  private PaymentViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder() {
  }
}
