/*
 * Declares the one call that injects dependencies into PaymentRegistrationActivity.
 */
package com.taltelin.kpay.ui.payment.registration;

public interface PaymentRegistrationActivity_GeneratedInjector {
  void injectPaymentRegistrationActivity(PaymentRegistrationActivity paymentRegistrationActivity);
}
