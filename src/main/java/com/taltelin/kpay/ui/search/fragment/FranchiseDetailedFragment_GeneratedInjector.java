package com.taltelin.kpay.ui.search.fragment;

public interface FranchiseDetailedFragment_GeneratedInjector {
  void injectFranchiseDetailedFragment(FranchiseDetailedFragment franchiseDetailedFragment);
}
