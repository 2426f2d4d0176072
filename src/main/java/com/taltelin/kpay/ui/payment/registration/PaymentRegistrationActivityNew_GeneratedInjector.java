/*
 * Declares the one call that injects dependencies into PaymentRegistrationActivityNew.
 */
package com.taltelin.kpay.ui.payment.registration;

public interface PaymentRegistrationActivityNew_GeneratedInjector {
  void injectPaymentRegistrationActivityNew(PaymentRegistrationActivityNew paymentRegistrationActivityNew);
}
