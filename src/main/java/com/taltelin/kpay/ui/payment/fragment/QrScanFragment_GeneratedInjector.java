package com.taltelin.kpay.ui.payment.fragment;

public interface QrScanFragment_GeneratedInjector {
  void injectQrScanFragment(QrScanFragment qrScanFragment);
}
