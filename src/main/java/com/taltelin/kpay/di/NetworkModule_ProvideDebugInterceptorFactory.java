/*
 * Supplies an okhttp3 Interceptor by calling NetworkModule.provideDebugInterceptor, which takes no
 * arguments. Unlike the other factories here, this one holds no Provider field, and create() needs
 * only the module.
 */
package com.taltelin.kpay.di;

import com.ai.payment.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideDebugInterceptorFactory
        implements Factory<Interceptor> {
    private final NetworkModule module;

    private NetworkModule_ProvideDebugInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Interceptor get() {
        return provideDebugInterceptor(module);
    }

    public static NetworkModule_ProvideDebugInterceptorFactory create(NetworkModule module) {
        return new NetworkModule_ProvideDebugInterceptorFactory(module);
    }

    /**
     * Proxies {@link NetworkModule#provideDebugInterceptor()}.
     */
    public static Interceptor provideDebugInterceptor(NetworkModule instance) {
        // A null interceptor from the module raises a NullPointerException here rather than being
        // returned.
        return Preconditions.checkNotNullFromProvides(instance.provideDebugInterceptor());
    }
}
