/*
 * Produces an OkHttpClient through NetworkModule.provideOtherOkHttpClient, passing the Interceptor
 * obtained from its provider. Both fields are final and set once in the private constructor, so
 * one instance can serve any number of get() calls. Each call asks the provider and the module
 * anew and rejects a null client.
 */
package com.taltelin.kpay.di;

import com.ai.payment.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOtherOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<Interceptor> interceptorProvider;

    private NetworkModule_ProvideOtherOkHttpClientFactory(NetworkModule module,
            Provider<Interceptor> interceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOtherOkHttpClient(module, interceptorProvider.get());
    }

    public static NetworkModule_ProvideOtherOkHttpClientFactory create(NetworkModule module,
            Provider<Interceptor> interceptorProvider) {
        return new NetworkModule_ProvideOtherOkHttpClientFactory(module, interceptorProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideOtherOkHttpClient(Interceptor)}.
     */
    public static OkHttpClient provideOtherOkHttpClient(NetworkModule instance,
            Interceptor interceptor) {
        // The null check covers only the module's return value; the interceptor argument is passed
        // through unchecked.
        return Preconditions.checkNotNullFromProvides(instance.provideOtherOkHttpClient(interceptor));
    }
}
