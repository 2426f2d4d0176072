/*
 * Produces an OkHttpClient through NetworkModule.provideOcrOkHttpClient, feeding it the
 * Interceptor read from the injected provider. get() and the static proxy both end in the same
 * null check, and neither keeps the client, so reuse depends on how this factory's callers hold
 * it.
 */
package com.taltelin.kpay.di;

import com.ai.payment.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOcrOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<Interceptor> interceptorProvider;

    private NetworkModule_ProvideOcrOkHttpClientFactory(NetworkModule module,
            Provider<Interceptor> interceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOcrOkHttpClient(module, interceptorProvider.get());
    }

    public static NetworkModule_ProvideOcrOkHttpClientFactory create(NetworkModule module,
            Provider<Interceptor> interceptorProvider) {
        return new NetworkModule_ProvideOcrOkHttpClientFactory(module, interceptorProvider);
    }


    /**
     * Proxies {@link NetworkModule#provideOcrOkHttpClient(Interceptor)}.
     */
    public static OkHttpClient provideOcrOkHttpClient(NetworkModule instance, Interceptor interceptor) {
        // Static entry point for callers that already hold the module and interceptor; a null
        // client throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideOcrOkHttpClient(interceptor));
    }
}
