/*
 * Builds the KpayApiService from a Retrofit instance: get() pulls Retrofit from its provider and
 * calls NetworkModule.provideAppOtherService, failing with a NullPointerException if that returns
 * null. The factory holds only the module and the provider and keeps no result, so repeated get()
 * calls yield whatever the module returns each time.
 */
package com.taltelin.kpay.di;

import com.ai.payment.KpayApiService;
import com.ai.payment.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAppOtherServiceFactory implements Factory<KpayApiService> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    private NetworkModule_ProvideAppOtherServiceFactory(NetworkModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public KpayApiService get() {
        return provideAppOtherService(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideAppOtherServiceFactory create(NetworkModule module,
            Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideAppOtherServiceFactory(module, retrofitProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideAppOtherService(Retrofit)}.
     */
    public static KpayApiService provideAppOtherService(NetworkModule instance, Retrofit retrofit) {
        // The static proxy lets callers invoke the module without building a factory, with the
        // same null check as get().
        return Preconditions.checkNotNullFromProvides(instance.provideAppOtherService(retrofit));
    }
}
