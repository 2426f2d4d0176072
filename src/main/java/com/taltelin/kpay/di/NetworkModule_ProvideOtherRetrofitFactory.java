/*
 * Produces a Retrofit from NetworkModule.provideOtherRetrofit, which, unlike the other Retrofit
 * factories here, takes both an OkHttpClient and a Context. get() reads the client provider and
 * then the context provider, in that order, before calling the module, and the returned Retrofit
 * is null-checked. Nothing is cached between calls.
 */
package com.taltelin.kpay.di;

import android.content.Context;

import com.ai.payment.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideOtherRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Source of the module's second argument; it is passed to create() after the client provider,
     * matching the constructor's parameter order.
     */
    private final Provider<Context> contextProvider;

    private NetworkModule_ProvideOtherRetrofitFactory(NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Retrofit get() {
        return provideOtherRetrofit(module, okHttpClientProvider.get(), contextProvider.get());
    }

    public static NetworkModule_ProvideOtherRetrofitFactory create(NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
        return new NetworkModule_ProvideOtherRetrofitFactory(module, okHttpClientProvider, contextProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideOtherRetrofit(OkHttpClient, Context)}.
     */
    public static Retrofit provideOtherRetrofit(NetworkModule instance, OkHttpClient client,
            Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideOtherRetrofit(client,
                context));
    }
}
