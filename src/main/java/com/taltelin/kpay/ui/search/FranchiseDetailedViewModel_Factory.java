/*
 * Builds FranchiseDetailedViewModel for Dagger: create captures three providers, and each get()
 * pulls a current value from every provider and hands all three to the constructor through
 * newInstance, so every call yields a new view model.
 */
package com.taltelin.kpay.ui.search;

import com.ai.payment.KpayRepository2;
import com.ai.payment.SearchDao;
import com.taltelin.kpay.network.NetworkHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FranchiseDetailedViewModel_Factory implements Factory<FranchiseDetailedViewModel> {
  private final Provider<NetworkHelper> networkHelperProvider;

  private final Provider<KpayRepository2> repoProvider;

  private final Provider<SearchDao> roomRepoProvider;

  /**
   * Private, so instances come only from create; the providers are stored as given, so a null
   * provider only fails with a NullPointerException once get() calls it.
   */
  private FranchiseDetailedViewModel_Factory(Provider<NetworkHelper> networkHelperProvider,
      Provider<KpayRepository2> repoProvider, Provider<SearchDao> roomRepoProvider) {
    this.networkHelperProvider = networkHelperProvider;
    this.repoProvider = repoProvider;
    this.roomRepoProvider = roomRepoProvider;
  }

  @Override
  public FranchiseDetailedViewModel get() {
    return newInstance(networkHelperProvider.get(), repoProvider.get(), roomRepoProvider.get());
  }

  public static FranchiseDetailedViewModel_Factory create(
      Provider<NetworkHelper> networkHelperProvider, Provider<KpayRepository2> repoProvider,
      Provider<SearchDao> roomRepoProvider) {
    return new FranchiseDetailedViewModel_Factory(networkHelperProvider, repoProvider, roomRepoProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the network helper, repository and
   * DAO and want the view model built directly.
   */
  public static FranchiseDetailedViewModel newInstance(NetworkHelper networkHelper,
      KpayRepository2 repo, SearchDao roomRepo) {
    return new FranchiseDetailedViewModel(networkHelper, repo, roomRepo);
  }
}
