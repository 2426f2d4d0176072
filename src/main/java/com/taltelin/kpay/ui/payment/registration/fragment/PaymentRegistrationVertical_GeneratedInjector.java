/*
 * Declares the one call that injects dependencies into the PaymentRegistrationVertical fragment.
 */
package com.taltelin.kpay.ui.payment.registration.fragment;

public interface PaymentRegistrationVertical_GeneratedInjector {
  void injectPaymentRegistrationVertical(PaymentRegistrationVertical paymentRegistrationVertical);
}
