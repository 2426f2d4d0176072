/*
 * Dagger factory that builds a NetworkHelper from a Context provider. Each get() asks the provider
 * for a Context and passes it to newInstance, so every call yields a new NetworkHelper.
 */
package com.taltelin.kpay.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkHelper_Factory implements Factory<NetworkHelper> {
  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create, which wraps the given provider unchanged.
   */
  private NetworkHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkHelper get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkHelper_Factory create(Provider<Context> contextProvider) {
    return new NetworkHelper_Factory(contextProvider);
  }

  public static NetworkHelper newInstance(Context context) {
    return new NetworkHelper(context);
  }
}
