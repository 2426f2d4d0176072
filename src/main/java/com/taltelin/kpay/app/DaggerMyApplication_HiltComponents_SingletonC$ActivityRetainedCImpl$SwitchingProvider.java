/*
 * A single Provider class serves both retained-level bindings, picking what to build by the id
 * fixed at construction. The ids must match the numbers that ActivityRetainedCImpl.initialize
 * passes in: 0 for the lifecycle and 1 for the repository. No result is cached here. Caching comes
 * from the DoubleCheck wrapper that the retained component puts around each instance.
 */
package com.taltelin.kpay.app;

import com.taltelin.kpay.di.RepositoryModule_ProvideOtherRepositoryFactory;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider<T> implements Provider<T> {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * Selects the switch case in get and never changes after construction.
   */
  private final int id;

  public DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      int id) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.id = id;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    switch (id) {
      case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
      return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

      case 1: // com.ai.payment.KpayRepository2 
      // The repository receives lazy handles to the two singleton services, so neither service is
      // built until the repository first asks for it. Each DoubleCheck.lazy keeps the value from
      // its first get.
      return (T) RepositoryModule_ProvideOtherRepositoryFactory.provideOtherRepository(DoubleCheck.lazy(singletonCImpl.provideAppOtherServiceProvider), DoubleCheck.lazy(singletonCImpl.provideOcrServiceProvider));

      // Any id other than 0 or 1 throws an AssertionError that carries the bad id.
      default: throw new AssertionError(id);
    }
  }
}
