/*
 * Turns a Retrofit, read from the injected provider, into an OcrUploadService by calling
 * NetworkModule.provideOcrService, and null-checks the result. The same work is reachable through
 * get(), which injection uses, and through the static provideOcrService for direct calls with an
 * explicit module and Retrofit.
 */
package com.taltelin.kpay.di;

import com.ai.payment.NetworkModule;
import com.ai.payment.OcrUploadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideOcrServiceFactory implements Factory<OcrUploadService> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    private NetworkModule_ProvideOcrServiceFactory(NetworkModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OcrUploadService get() {
        return provideOcrService(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideOcrServiceFactory create(NetworkModule module,
            Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideOcrServiceFactory(module, retrofitProvider);
    }

    /**
     * Throws a NullPointerException if the module returns null for the service.
     */
    public static OcrUploadService provideOcrService(NetworkModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideOcrService(retrofit));
    }
}
