/*
 * Records the PaymentViewModel class name as a string, plus a null field of that type.
 */
package com.taltelin.kpay.ui.payment;

public final class PaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.taltelin.kpay.ui.payment.PaymentViewModel";

  public static PaymentViewModel keepFieldType = null;
}
