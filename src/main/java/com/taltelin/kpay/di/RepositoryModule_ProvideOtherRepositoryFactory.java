/*
 * Supplies a KpayRepository2 from the shared RepositoryModule.INSTANCE rather than from an
 * injected module, so create() takes only the two service providers. get() wraps each provider in
 * DoubleCheck.lazy, which defers the provider's get() until the repository first asks for the
 * service and then reuses that value. Building the repository therefore does not itself build the
 * services.
 */
package com.taltelin.kpay.di;

import com.ai.payment.KpayApiService;
import com.ai.payment.KpayRepository2;
import com.ai.payment.OcrUploadService;
import com.ai.payment.RepositoryModule;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideOtherRepositoryFactory implements Factory<KpayRepository2> {
    private final Provider<KpayApiService> appOtherServiceProvider;

    private final Provider<OcrUploadService> ocrServiceProvider;

    private RepositoryModule_ProvideOtherRepositoryFactory(
            Provider<KpayApiService> appOtherServiceProvider,
            Provider<OcrUploadService> ocrServiceProvider) {
        this.appOtherServiceProvider = appOtherServiceProvider;
        this.ocrServiceProvider = ocrServiceProvider;
    }

    @Override
    public KpayRepository2 get() {
        // New Lazy wrappers are made on every get(), so each returned repository holds its own
        // Lazy caches rather than sharing them with repositories from other calls.
        return provideOtherRepository(DoubleCheck.lazy(appOtherServiceProvider), DoubleCheck.lazy(ocrServiceProvider));
    }

    public static RepositoryModule_ProvideOtherRepositoryFactory create(Provider<KpayApiService> appOtherServiceProvider,
            Provider<OcrUploadService> ocrServiceProvider) {
        return new RepositoryModule_ProvideOtherRepositoryFactory(appOtherServiceProvider, ocrServiceProvider);
    }

    public static KpayRepository2 provideOtherRepository(Lazy<KpayApiService> appOtherService,
            Lazy<OcrUploadService> ocrService) {
        return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideOtherRepository(appOtherService, ocrService));
    }
}
