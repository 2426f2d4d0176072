/*
 * Dagger factory for FingerViewModel. Each get() takes one NetworkHelper and one KpayRepository2
 * from its providers, in that order, and passes them to the constructor, so every call builds a
 * new view model.
 */
package com.taltelin.kpay.ui.login;

import com.ai.payment.KpayRepository2;
import com.taltelin.kpay.network.NetworkHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FingerViewModel_Factory implements Factory<FingerViewModel> {
  private final Provider<NetworkHelper> networkHelperProvider;

  private final Provider<KpayRepository2> repoProvider;

  /**
   * Private, so instances come only from create.
   */
  private FingerViewModel_Factory(Provider<NetworkHelper> networkHelperProvider,
      Provider<KpayRepository2> repoProvider) {
    this.networkHelperProvider = networkHelperProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public FingerViewModel get() {
    return newInstance(networkHelperProvider.get(), repoProvider.get());
  }

  public static FingerViewModel_Factory create(Provider<NetworkHelper> networkHelperProvider,
      Provider<KpayRepository2> repoProvider) {
    return new FingerViewModel_Factory(networkHelperProvider, repoProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, without going
   * through the providers.
   */
  public static FingerViewModel newInstance(NetworkHelper networkHelper, KpayRepository2 repo) {
    return new FingerViewModel(networkHelper, repo);
  }
}
