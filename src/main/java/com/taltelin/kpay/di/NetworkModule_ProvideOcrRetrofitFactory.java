/*
 * Produces a Retrofit through NetworkModule.provideOcrRetrofit, using an OkHttpClient pulled from
 * the injected provider on each get() call. The module's return value is passed through
 * checkNotNullFromProvides, so a null result surfaces as a NullPointerException at injection time
 * instead of later at a call site.
 */
package com.taltelin.kpay.di;

import com.ai.payment.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideOcrRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private NetworkModule_ProvideOcrRetrofitFactory(NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // The client provider is queried per call, so a new client may be fetched each time unless
        // that provider caches.
        return provideOcrRetrofit(module, okHttpClientProvider.get());
    }

    public static NetworkModule_ProvideOcrRetrofitFactory create(NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkModule_ProvideOcrRetrofitFactory(module, okHttpClientProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideOcrRetrofit(OkHttpClient)}.
     */
    public static Retrofit provideOcrRetrofit(NetworkModule instance, OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(instance.provideOcrRetrofit(client));
    }
}
