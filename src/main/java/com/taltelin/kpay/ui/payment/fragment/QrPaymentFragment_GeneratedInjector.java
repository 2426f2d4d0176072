package com.taltelin.kpay.ui.payment.fragment;

public interface QrPaymentFragment_GeneratedInjector {
  void injectQrPaymentFragment(QrPaymentFragment qrPaymentFragment);
}
