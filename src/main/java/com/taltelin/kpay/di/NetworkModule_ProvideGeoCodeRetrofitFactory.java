/*
 * Produces the Retrofit returned by NetworkModule.provideGeoCodeRetrofit from an OkHttpClient
 * taken from its provider. The provider is called before the module method because the client is
 * the module's only input. A null Retrofit from the module raises a NullPointerException.
 */
package com.taltelin.kpay.di;

import com.ai.payment.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideGeoCodeRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private NetworkModule_ProvideGeoCodeRetrofitFactory(NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // Whichever OkHttpClient provider was passed to create() fixes which client this Retrofit
        // uses, and the factory does not check it.
        return provideGeoCodeRetrofit(module, okHttpClientProvider.get());
    }

    public static NetworkModule_ProvideGeoCodeRetrofitFactory create(NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkModule_ProvideGeoCodeRetrofitFactory(module, okHttpClientProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideGeoCodeRetrofit(OkHttpClient)}.
     */
    public static Retrofit provideGeoCodeRetrofit(NetworkModule instance, OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(instance.provideGeoCodeRetrofit(client));
    }
}
