package com.taltelin.kpay.ui.search.fragment;

public interface FranchiseSearchFragment_GeneratedInjector {
  void injectFranchiseSearchFragment(FranchiseSearchFragment franchiseSearchFragment);
}
