/*
 * Produces the OkHttpClient made by NetworkModule.provideGeoCodeOkHttpClient: get() first obtains
 * an Interceptor from its provider, then passes it to the module through the static proxy. The
 * result is null-checked and not cached, so each get() builds through the module again. Two
 * sibling factories have the same shape but call different module methods, so the choice of
 * factory, not its inputs, selects which client is made.
 */
package com.taltelin.kpay.di;

import com.ai.payment.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideGeoCodeOkHttpClientFactory
        implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<Interceptor> interceptorProvider;

    private NetworkModule_ProvideGeoCodeOkHttpClientFactory(NetworkModule module,
            Provider<Interceptor> interceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideGeoCodeOkHttpClient(module, interceptorProvider.get());
    }

    public static NetworkModule_ProvideGeoCodeOkHttpClientFactory create(NetworkModule module,
            Provider<Interceptor> interceptorProvider) {
        return new NetworkModule_ProvideGeoCodeOkHttpClientFactory(module, interceptorProvider);
    }


    /**
     * Proxies {@link NetworkModule#provideGeoCodeOkHttpClient(Interceptor)}.
     */
    public static OkHttpClient provideGeoCodeOkHttpClient(NetworkModule instance,
            Interceptor interceptor) {
        return Preconditions.checkNotNullFromProvides(instance.provideGeoCodeOkHttpClient(interceptor));
    }
}
