/*
 * Hilt entry point through which the component injects the fields of a FranchiseInquiryFragment.
 */
package com.taltelin.kpay.ui.inquiry;

public interface FranchiseInquiryFragment_GeneratedInjector {
  void injectFranchiseInquiryFragment(FranchiseInquiryFragment FranchiseInquiryFragment);
}
