/*
 * Class-name record for the PaymentViewModel boolean key, with a null field typed to it.
 */
package com.taltelin.kpay.ui.payment;

public final class PaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.taltelin.kpay.ui.payment.PaymentViewModel";

  public static PaymentViewModel keepFieldType = null;
}
