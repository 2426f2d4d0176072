/*
 * Root component for the whole application, created by the Builder. It stores the three modules,
 * and initialize creates ten cached providers for network, API and database objects. Lower
 * components read these public provider fields directly, for example ViewModels read
 * networkHelperProvider. initialize must finish in the constructor, because any get on these
 * providers dereferences sibling fields.
 */
package com.taltelin.kpay.app;

import com.ai.payment.ApiModule;
import com.ai.payment.DataBaseModule;
import com.ai.payment.KpayApiService;
import com.ai.payment.OcrUploadService;
import com.ai.payment.SearchDao;
import com.taltelin.kpay.database.AppRoomDao;
import com.taltelin.kpay.network.NetworkHelper;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl extends MyApplication_HiltComponents$SingletonC {
  /**
   * These module fields are package-private so that the singleton SwitchingProvider can read them
   * when it builds bindings.
   */
  final DataBaseModule dataBaseModule;

  final ApplicationContextModule applicationContextModule;

  final ApiModule networkModule;

  /**
   * Passed to each switching provider and child builder as their root parent.
   */
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;

  public Provider<NetworkHelper> networkHelperProvider;

  /**
   * Both OkHttp client bindings read this provider, so they share one interceptor.
   */
  public Provider<Interceptor> provideDebugInterceptorProvider;

  public Provider<OkHttpClient> provideOtherOkHttpClientProvider;

  public Provider<Retrofit> provideOtherRetrofitProvider;

  public Provider<KpayApiService> provideAppOtherServiceProvider;

  public Provider<OkHttpClient> provideOcrOkHttpClientProvider;

  public Provider<Retrofit> provideOcrRetrofitProvider;

  public Provider<OcrUploadService> provideOcrServiceProvider;

  public Provider<AppRoomDao> provideRoomDaoProvider;

  public Provider<SearchDao> provideRoomDBRepositoryProvider;

  public DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl(
      ApplicationContextModule applicationContextModuleParam, DataBaseModule dataBaseModuleParam,
      ApiModule networkModuleParam) {
    this.dataBaseModule = dataBaseModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    this.networkModule = networkModuleParam;

    // Modules are assigned before initialize. That order matters only because the switching
    // providers later read them.
    initialize(applicationContextModuleParam, dataBaseModuleParam, networkModuleParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final DataBaseModule dataBaseModuleParam, final ApiModule networkModuleParam) {
    // Assignment order here does not track the dependency order, and none is needed. Each
    // SwitchingProvider reads its sibling fields only inside get, and every field is set before
    // this method returns. DoubleCheck gives one instance per binding for this component.
    this.networkHelperProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<NetworkHelper>(singletonCImpl, 0));
    this.provideDebugInterceptorProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<Interceptor>(singletonCImpl, 4));
    this.provideOtherOkHttpClientProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
    this.provideOtherRetrofitProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<Retrofit>(singletonCImpl, 2));
    this.provideAppOtherServiceProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<KpayApiService>(singletonCImpl, 1));
    this.provideOcrOkHttpClientProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<OkHttpClient>(singletonCImpl, 7));
    this.provideOcrRetrofitProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<Retrofit>(singletonCImpl, 6));
    this.provideOcrServiceProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<OcrUploadService>(singletonCImpl, 5));
    this.provideRoomDaoProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<AppRoomDao>(singletonCImpl, 9));
    this.provideRoomDBRepositoryProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider<SearchDao>(singletonCImpl, 8));
  }

  /**
   * Empty body, so nothing is injected into the application object.
   */
  @Override
  public void injectMyApplication(MyApplication myApplication) {
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // An empty set is returned on each call.
    return Collections.<Boolean>emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new retained builder. Every retained component built from it shares
    // these singleton providers.
    return new DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(singletonCImpl);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Service components get only this root as their parent.
    return new DaggerMyApplication_HiltComponents_SingletonC$ServiceCBuilder(singletonCImpl);
  }
}
