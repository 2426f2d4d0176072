/*
 * Dagger factory for PatternViewModel. Each get() takes one NetworkHelper and one KpayRepository2
 * from its providers, in that order, and passes them to the constructor, so every call builds a
 * new view model.
 */
package com.taltelin.kpay.ui.login;

import com.ai.payment.KpayRepository2;
import com.taltelin.kpay.network.NetworkHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PatternViewModel_Factory implements Factory<PatternViewModel> {
  private final Provider<NetworkHelper> networkHelperProvider;

  private final Provider<KpayRepository2> repoProvider;

  /**
   * Private, so instances come only from create.
   */
  private PatternViewModel_Factory(Provider<NetworkHelper> networkHelperProvider,
      Provider<KpayRepository2> repoProvider) {
    this.networkHelperProvider = networkHelperProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public PatternViewModel get() {
    return newInstance(networkHelperProvider.get(), repoProvider.get());
  }

  public static PatternViewModel_Factory create(Provider<NetworkHelper> networkHelperProvider,
      Provider<KpayRepository2> repoProvider) {
    return new PatternViewModel_Factory(networkHelperProvider, repoProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, without going
   * through the providers.
   */
  public static PatternViewModel newInstance(NetworkHelper networkHelper, KpayRepository2 repo) {
    return new PatternViewModel(networkHelper, repo);
  }
}
