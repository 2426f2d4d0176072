/*
 * Hilt entry point through which the component injects the fields of a FavoriteFranchiseFragment.
 */
package com.taltelin.kpay.ui.favorite.fragment;

public interface FavoriteFranchiseFragment_GeneratedInjector {
  void injectFavoriteFranchiseFragment(FavoriteFranchiseFragment FavoriteFranchiseFragment);
}
