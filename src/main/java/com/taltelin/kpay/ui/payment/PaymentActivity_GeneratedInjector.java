/*
 * Interface with one method that fills the dependencies of a PaymentActivity.
 */
package com.taltelin.kpay.ui.payment;

public interface PaymentActivity_GeneratedInjector {
  void injectPaymentActivity(PaymentActivity paymentActivity);
}
