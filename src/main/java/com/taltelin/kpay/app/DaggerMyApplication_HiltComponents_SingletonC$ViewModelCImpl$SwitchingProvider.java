/*
 * A single Provider class constructs all ten ViewModels, picking by the id set at construction.
 * Ids 0 to 9 must match those passed in ViewModelCImpl.initialize. Each get creates a new
 * ViewModel. Its dependencies come from cached providers: NetworkHelper and SearchDao are shared
 * across the application, and KpayRepository2 is shared across everything under one retained
 * component.
 */
package com.taltelin.kpay.app;

import com.taltelin.kpay.ui.location.LocationViewModel;
import com.taltelin.kpay.ui.login.FingerViewModel;
import com.taltelin.kpay.ui.login.PatternViewModel;
import com.taltelin.kpay.ui.login.PinViewModel;
import com.taltelin.kpay.ui.main.MainViewModel;
import com.taltelin.kpay.ui.payment.PaymentViewModel;
import com.taltelin.kpay.ui.search.FranchiseDetailedViewModel;
import com.taltelin.kpay.ui.splash.SplashViewModel;
import com.taltelin.kpay.ui.terms.TermsViewModel;
import com.taltelin.kpay.vaccine.VaccineViewModel;

import dagger.internal.Provider;

public final class DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<T> implements Provider<T> {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl;

  private final int id;

  public DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl, int id) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.viewModelCImpl = viewModelCImpl;
    this.id = id;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    switch (id) {
      case 0: // com.taltelin.kpay.ui.login.FingerViewModel 
      // FingerViewModel, PatternViewModel and PinViewModel take only the helper and the
      // repository, with no SearchDao.
      return (T) new FingerViewModel(singletonCImpl.networkHelperProvider.get(), activityRetainedCImpl.provideOtherRepositoryProvider.get());

      case 1: // com.taltelin.kpay.ui.search.FranchiseDetailedViewModel 
      // Takes three arguments: the singleton NetworkHelper, the retained repository and the
      // singleton SearchDao, in that order. Cases 2, 3, 5, 8 and 9 use the same three.
      return (T) new FranchiseDetailedViewModel(singletonCImpl.networkHelperProvider.get(), activityRetainedCImpl.provideOtherRepositoryProvider.get(), singletonCImpl.provideRoomDBRepositoryProvider.get());

      case 2: // com.taltelin.kpay.ui.location.LocationViewModel 
      return (T) new LocationViewModel(singletonCImpl.networkHelperProvider.get(), activityRetainedCImpl.provideOtherRepositoryProvider.get(), singletonCImpl.provideRoomDBRepositoryProvider.get());

      case 3: // com.taltelin.kpay.ui.main.MainViewModel 
      return (T) new MainViewModel(singletonCImpl.networkHelperProvider.get(), activityRetainedCImpl.provideOtherRepositoryProvider.get(), singletonCImpl.provideRoomDBRepositoryProvider.get());

      case 4: // com.taltelin.kpay.ui.login.PatternViewModel 
      return (T) new PatternViewModel(singletonCImpl.networkHelperProvider.get(), activityRetainedCImpl.provideOtherRepositoryProvider.get());

      case 5: // com.taltelin.kpay.ui.payment.PaymentViewModel 
      return (T) new PaymentViewModel(singletonCImpl.networkHelperProvider.get(), activityRetainedCImpl.provideOtherRepositoryProvider.get(), singletonCImpl.provideRoomDBRepositoryProvider.get());

      case 6: // com.taltelin.kpay.ui.login.PinViewModel 
      return (T) new PinViewModel(singletonCImpl.networkHelperProvider.get(), activityRetainedCImpl.provideOtherRepositoryProvider.get());

      case 7: // com.taltelin.kpay.ui.splash.SplashViewModel 
      // No dependencies are taken. Unlike the other cases, no provider is touched.
      return (T) new SplashViewModel();

      case 8: // com.taltelin.kpay.ui.terms.TermsViewModel 
      return (T) new TermsViewModel(singletonCImpl.networkHelperProvider.get(), activityRetainedCImpl.provideOtherRepositoryProvider.get(), singletonCImpl.provideRoomDBRepositoryProvider.get());

      case 9: // com.taltelin.kpay.vaccine.VaccineViewModel 
      return (T) new VaccineViewModel(singletonCImpl.networkHelperProvider.get(), activityRetainedCImpl.provideOtherRepositoryProvider.get(), singletonCImpl.provideRoomDBRepositoryProvider.get());

      // Any id outside 0 to 9 throws an AssertionError carrying the id.
      default: throw new AssertionError(id);
    }
  }
}
