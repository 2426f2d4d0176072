/*
 * Dagger factory that creates PaymentViewModel from providers of a network helper, a repository
 * and a SearchDao. Because the constructor is private, callers obtain a factory through create(),
 * and each get() asks every provider for a value before delegating to newInstance. newInstance is
 * the only place here that calls the PaymentViewModel constructor, so it also serves callers that
 * already hold the three dependencies.
 */
package com.taltelin.kpay.ui.payment;

import com.ai.payment.KpayRepository2;
import com.ai.payment.SearchDao;
import com.taltelin.kpay.network.NetworkHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<NetworkHelper> networkHelperProvider;

  private final Provider<KpayRepository2> repoProvider;

  private final Provider<SearchDao> roomRepoProvider;

  private PaymentViewModel_Factory(Provider<NetworkHelper> networkHelperProvider,
      Provider<KpayRepository2> repoProvider, Provider<SearchDao> roomRepoProvider) {
    this.networkHelperProvider = networkHelperProvider;
    this.repoProvider = repoProvider;
    this.roomRepoProvider = roomRepoProvider;
  }

  @Override
  public PaymentViewModel get() {
    // Arguments are passed in constructor order: network helper first, then repository, then
    // SearchDao.
    return newInstance(networkHelperProvider.get(), repoProvider.get(), roomRepoProvider.get());
  }

  public static PaymentViewModel_Factory create(Provider<NetworkHelper> networkHelperProvider,
      Provider<KpayRepository2> repoProvider, Provider<SearchDao> roomRepoProvider) {
    return new PaymentViewModel_Factory(networkHelperProvider, repoProvider, roomRepoProvider);
  }

  public static PaymentViewModel newInstance(NetworkHelper networkHelper, KpayRepository2 repo,
      SearchDao roomRepo) {
    return new PaymentViewModel(networkHelper, repo, roomRepo);
  }
}
