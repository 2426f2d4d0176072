/*
 * ViewModel-level component, built once per request through the ViewModelCBuilder. It creates ten
 * switching providers and exposes them in a map keyed by ViewModel class. A ViewModel is
 * constructed only when its provider's get is called. There is no caching at this level, so every
 * get produces a new ViewModel.
 */
package com.taltelin.kpay.app;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ai.payment.VaccineViewModelKeys;
import com.taltelin.kpay.ui.location.LocationViewModel;
import com.taltelin.kpay.ui.location.LocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.taltelin.kpay.ui.login.FingerViewModel;
import com.taltelin.kpay.ui.login.FingerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.taltelin.kpay.ui.login.PatternViewModel;
import com.taltelin.kpay.ui.login.PatternViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.taltelin.kpay.ui.login.PinViewModel;
import com.taltelin.kpay.ui.login.PinViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.taltelin.kpay.ui.main.MainViewModel;
import com.taltelin.kpay.ui.main.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.taltelin.kpay.ui.payment.PaymentViewModel;
import com.taltelin.kpay.ui.payment.PaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.taltelin.kpay.ui.search.FranchiseDetailedViewModel;
import com.taltelin.kpay.ui.search.FranchiseDetailedViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.taltelin.kpay.ui.splash.SplashViewModel;
import com.taltelin.kpay.ui.splash.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.taltelin.kpay.ui.terms.TermsViewModel;
import com.taltelin.kpay.ui.terms.TermsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.taltelin.kpay.vaccine.VaccineViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;

public final class DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl extends MyApplication_HiltComponents$ViewModelC {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * Passed to each switching provider as its ViewModel-level parent.
   */
  private final DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl = this;

  /**
   * These ten provider fields are public and are assigned only in initialize.
   */
  public Provider<FingerViewModel> fingerViewModelProvider;

  public Provider<FranchiseDetailedViewModel> franchiseDetailedViewModelProvider;

  public Provider<LocationViewModel> locationViewModelProvider;

  public Provider<MainViewModel> mainViewModelProvider;

  public Provider<PatternViewModel> patternViewModelProvider;

  public Provider<PaymentViewModel> paymentViewModelProvider;

  public Provider<PinViewModel> pinViewModelProvider;

  public Provider<SplashViewModel> splashViewModelProvider;

  public Provider<TermsViewModel> termsViewModelProvider;

  public Provider<VaccineViewModel> vaccineViewModelProvider;

  public DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;


    // Both parameters reach initialize, but neither is used there.
    initialize(savedStateHandleParam, viewModelLifecycleParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final SavedStateHandle savedStateHandleParam,
      final ViewModelLifecycle viewModelLifecycleParam) {
    // Unlike the singleton and retained providers, these are not wrapped in DoubleCheck, so each
    // get constructs a new ViewModel. Id 0 here selects FingerViewModel in the SwitchingProvider.
    this.fingerViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
    this.franchiseDetailedViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
    this.locationViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
    this.mainViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
    this.patternViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
    this.paymentViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
    this.pinViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
    this.splashViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
    this.termsViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
    this.vaccineViewModelProvider = new DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // Ten entries, matching the size hint. The raw Provider casts convert each typed dagger
    // provider into a javax Provider of ViewModel. Nine keys are class-name strings from the
    // BindsModule key classes. The last key comes from VaccineViewModelKeys.vaccineKey. Keep this
    // list in step with the activity component's key map.
    return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(10).put(FingerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fingerViewModelProvider))
        .put(FranchiseDetailedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) franchiseDetailedViewModelProvider))
        .put(LocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) locationViewModelProvider))
        .put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainViewModelProvider))
        .put(PatternViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) patternViewModelProvider))
        .put(PaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) paymentViewModelProvider))
        .put(PinViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pinViewModelProvider))
        .put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) splashViewModelProvider))
        .put(TermsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) termsViewModelProvider))
        .put(VaccineViewModelKeys.vaccineKey, ((Provider) vaccineViewModelProvider)).build());
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // An empty map is returned, so no ViewModel here is created through an assisted factory.
    return Collections.<Class<?>, Object>emptyMap();
  }
}
