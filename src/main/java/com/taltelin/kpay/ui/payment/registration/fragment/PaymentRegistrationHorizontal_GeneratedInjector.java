/*
 * Declares the one call that injects dependencies into the PaymentRegistrationHorizontal fragment.
 */
package com.taltelin.kpay.ui.payment.registration.fragment;

public interface PaymentRegistrationHorizontal_GeneratedInjector {
  void injectPaymentRegistrationHorizontal(PaymentRegistrationHorizontal paymentRegistrationHorizontal);
}
