/*
 * A single Provider class builds every singleton binding, picking by the id set at construction.
 * The ids must match the numbers that SingletonCImpl.initialize passes in. Cases do not call each
 * other directly. Each reads a sibling provider field on singletonCImpl, so a first request for a
 * service builds its whole chain. For the API service that chain runs 1 → 2 → 3 → 4. Results are
 * not cached here. SingletonCImpl wraps each instance in DoubleCheck.
 */
package com.taltelin.kpay.app;

import com.taltelin.kpay.di.DataBaseModule_ProvideRoomDBRepositoryFactory;
import com.taltelin.kpay.di.DataBaseModule_ProvideRoomDaoFactory;
import com.taltelin.kpay.di.NetworkModule_ProvideAppOtherServiceFactory;
import com.taltelin.kpay.di.NetworkModule_ProvideDebugInterceptorFactory;
import com.taltelin.kpay.di.NetworkModule_ProvideOcrOkHttpClientFactory;
import com.taltelin.kpay.di.NetworkModule_ProvideOcrRetrofitFactory;
import com.taltelin.kpay.di.NetworkModule_ProvideOcrServiceFactory;
import com.taltelin.kpay.di.NetworkModule_ProvideOtherOkHttpClientFactory;
import com.taltelin.kpay.di.NetworkModule_ProvideOtherRetrofitFactory;
import com.taltelin.kpay.network.NetworkHelper;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<T> implements Provider<T> {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final int id;

  public DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, int id) {
    this.singletonCImpl = singletonCImpl;
    this.id = id;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    switch (id) {
      case 0: // com.taltelin.kpay.network.NetworkHelper 
      // Receives the application context taken from the context module.
      return (T) new NetworkHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 1: // com.ai.payment.KpayApiService 
      // The first call builds the "other" Retrofit (case 2), which in turn builds its OkHttp
      // client (case 3) and the interceptor (case 4).
      return (T) NetworkModule_ProvideAppOtherServiceFactory.provideAppOtherService(singletonCImpl.networkModule, singletonCImpl.provideOtherRetrofitProvider.get());

      case 2: // retrofit2.Retrofit 
      // Unlike the OCR Retrofit in case 6, this Retrofit also receives the application context.
      return (T) NetworkModule_ProvideOtherRetrofitFactory.provideOtherRetrofit(singletonCImpl.networkModule, singletonCImpl.provideOtherOkHttpClientProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      case 3: // okhttp3.OkHttpClient 
      // Cases 3 and 7 each read the same cached interceptor provider, so both OkHttp clients are
      // given one shared Interceptor instance.
      return (T) NetworkModule_ProvideOtherOkHttpClientFactory.provideOtherOkHttpClient(singletonCImpl.networkModule, singletonCImpl.provideDebugInterceptorProvider.get());

      case 4: // okhttp3.Interceptor 
      return (T) NetworkModule_ProvideDebugInterceptorFactory.provideDebugInterceptor(singletonCImpl.networkModule);

      case 5: // com.ai.payment.OcrUploadService 
      // Builds the OCR chain 6 → 7 → 4. If the interceptor was already created for the other
      // client, case 4 is not run again.
      return (T) NetworkModule_ProvideOcrServiceFactory.provideOcrService(singletonCImpl.networkModule, singletonCImpl.provideOcrRetrofitProvider.get());

      case 6: // retrofit2.Retrofit 
      return (T) NetworkModule_ProvideOcrRetrofitFactory.provideOcrRetrofit(singletonCImpl.networkModule, singletonCImpl.provideOcrOkHttpClientProvider.get());

      case 7: // okhttp3.OkHttpClient 
      return (T) NetworkModule_ProvideOcrOkHttpClientFactory.provideOcrOkHttpClient(singletonCImpl.networkModule, singletonCImpl.provideDebugInterceptorProvider.get());

      case 8: // com.ai.payment.SearchDao 
      // The SearchDao binding is produced from the AppRoomDao in case 9. That DAO is created from
      // the application context.
      return (T) DataBaseModule_ProvideRoomDBRepositoryFactory.provideRoomDBRepository(singletonCImpl.dataBaseModule, singletonCImpl.provideRoomDaoProvider.get());

      case 9: // com.taltelin.kpay.database.AppRoomDao 
      return (T) DataBaseModule_ProvideRoomDaoFactory.provideRoomDao(singletonCImpl.dataBaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

      // Any id outside 0 to 9 throws an AssertionError carrying the id.
      default: throw new AssertionError(id);
    }
  }
}
