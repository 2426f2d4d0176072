package com.taltelin.kpay.ui.payment.fragment;

public interface FranchiseQrScanFragment_GeneratedInjector {
  void injectFranchiseQrScanFragment(FranchiseQrScanFragment franchiseQrScanFragment);
}
