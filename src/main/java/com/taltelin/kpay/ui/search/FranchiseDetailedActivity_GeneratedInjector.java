/*
 * Declares the one call that injects dependencies into FranchiseDetailedActivity.
 */
package com.taltelin.kpay.ui.search;

public interface FranchiseDetailedActivity_GeneratedInjector {
  void injectFranchiseDetailedActivity(FranchiseDetailedActivity franchiseDetailedActivity);
}
