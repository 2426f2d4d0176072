/*
 * Dagger factory that builds MainViewModel from three providers. Each get() call pulls a value
 * from every provider and passes them to newInstance, which is the only place here that calls the
 * constructor. The constructor is private, so create() is the way to obtain a factory, and
 * newInstance lets callers that already hold the dependencies skip the providers.
 */
package com.taltelin.kpay.ui.main;

import com.ai.payment.KpayRepository2;
import com.ai.payment.SearchDao;
import com.taltelin.kpay.network.NetworkHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<NetworkHelper> networkHelperProvider;

  private final Provider<KpayRepository2> repoProvider;

  private final Provider<SearchDao> roomRepoProvider;

  private MainViewModel_Factory(Provider<NetworkHelper> networkHelperProvider,
      Provider<KpayRepository2> repoProvider, Provider<SearchDao> roomRepoProvider) {
    this.networkHelperProvider = networkHelperProvider;
    this.repoProvider = repoProvider;
    this.roomRepoProvider = roomRepoProvider;
  }

  @Override
  public MainViewModel get() {
    // The argument order must match the constructor: network helper, then repository, then
    // SearchDao.
    return newInstance(networkHelperProvider.get(), repoProvider.get(), roomRepoProvider.get());
  }

  public static MainViewModel_Factory create(Provider<NetworkHelper> networkHelperProvider,
      Provider<KpayRepository2> repoProvider, Provider<SearchDao> roomRepoProvider) {
    return new MainViewModel_Factory(networkHelperProvider, repoProvider, roomRepoProvider);
  }

  public static MainViewModel newInstance(NetworkHelper networkHelper, KpayRepository2 repo,
      SearchDao roomRepo) {
    return new MainViewModel(networkHelper, repo, roomRepo);
  }
}
