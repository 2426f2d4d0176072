/*
 * Dagger factory for the PaymentViewModel key entry: create() returns the shared holder instance,
 * and get() boxes the module's true.
 */
package com.taltelin.kpay.ui.payment;

import dagger.internal.Factory;

public final class PaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static PaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return PaymentViewModel_HiltModules_KeyModule_ProvideFactory$InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaymentViewModel_HiltModules$KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }
}
