/*
 * Dagger factory for LocationViewModel. It holds providers for a NetworkHelper, a KpayRepository2
 * and a SearchDao. Each get() pulls one value from each provider in that order and hands them to
 * the constructor, so every call builds a new view model.
 */
package com.taltelin.kpay.ui.location;

import com.ai.payment.KpayRepository2;
import com.ai.payment.SearchDao;
import com.taltelin.kpay.network.NetworkHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<NetworkHelper> networkHelperProvider;

  private final Provider<KpayRepository2> repoProvider;

  private final Provider<SearchDao> roomRepoProvider;

  /**
   * Private, so instances come only from create, which keeps the same provider order.
   */
  private LocationViewModel_Factory(Provider<NetworkHelper> networkHelperProvider,
      Provider<KpayRepository2> repoProvider, Provider<SearchDao> roomRepoProvider) {
    this.networkHelperProvider = networkHelperProvider;
    this.repoProvider = repoProvider;
    this.roomRepoProvider = roomRepoProvider;
  }

  @Override
  public LocationViewModel get() {
    return newInstance(networkHelperProvider.get(), repoProvider.get(), roomRepoProvider.get());
  }

  public static LocationViewModel_Factory create(Provider<NetworkHelper> networkHelperProvider,
      Provider<KpayRepository2> repoProvider, Provider<SearchDao> roomRepoProvider) {
    return new LocationViewModel_Factory(networkHelperProvider, repoProvider, roomRepoProvider);
  }

  /**
   * Lets generated code build the view model directly when it already holds the three
   * dependencies, without going through the providers.
   */
  public static LocationViewModel newInstance(NetworkHelper networkHelper, KpayRepository2 repo,
      SearchDao roomRepo) {
    return new LocationViewModel(networkHelper, repo, roomRepo);
  }
}
