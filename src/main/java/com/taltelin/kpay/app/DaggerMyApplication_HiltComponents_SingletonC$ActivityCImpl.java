/*
 * Activity-level component, created by the builder above. Its inject methods have empty bodies, so
 * it sets nothing on any activity passed to them. Its main job is to start child components.
 * Fragment and view builders receive this instance together with the same singleton and retained
 * parents. It also supplies the ViewModel key map and a ViewModel component builder, which Hilt's
 * default ViewModel factory combines. Fragments reach that factory through FragmentCImpl, which
 * delegates to this class.
 */
package com.taltelin.kpay.app;

import android.app.Activity;

import com.ai.payment.ViewModelKeyHolder;
import com.ai.payment.ViewModelProviderHolder;
import com.taltelin.kpay.ui.location.LocationActivity;
import com.taltelin.kpay.ui.location.LocationViewModel_HiltModules$KeyModule;
import com.taltelin.kpay.ui.location.LocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.taltelin.kpay.ui.login.FingerViewModel_HiltModules$KeyModule;
import com.taltelin.kpay.ui.login.FingerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.taltelin.kpay.ui.login.PatternViewModel_HiltModules$KeyModule;
import com.taltelin.kpay.ui.login.PatternViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.taltelin.kpay.ui.login.PinViewModel_HiltModules$KeyModule;
import com.taltelin.kpay.ui.login.PinViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.taltelin.kpay.ui.login.auth.FingerAuthActivity;
import com.taltelin.kpay.ui.login.auth.PatternAuthActivity;
import com.taltelin.kpay.ui.login.auth.PinAuthActivity;
import com.taltelin.kpay.ui.login.reg.finger.FingerRegActivity;
import com.taltelin.kpay.ui.login.reg.pattern.PatternRegActivity;
import com.taltelin.kpay.ui.login.reg.pin.PinRegActivity;
import com.taltelin.kpay.ui.main.MainActivity;
import com.taltelin.kpay.ui.main.MainViewModel_HiltModules$KeyModule;
import com.taltelin.kpay.ui.main.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.taltelin.kpay.ui.main.NewWebViewActivity;
import com.taltelin.kpay.ui.payment.PaymentActivity;
import com.taltelin.kpay.ui.payment.PaymentViewModel_HiltModules$KeyModule;
import com.taltelin.kpay.ui.payment.PaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.taltelin.kpay.ui.payment.registration.PaymentRegistrationActivity;
import com.taltelin.kpay.ui.payment.registration.PaymentRegistrationActivityNew;
import com.taltelin.kpay.ui.product.ProductActivity;
import com.taltelin.kpay.ui.scheme.SchemeActivity;
import com.taltelin.kpay.ui.search.FranchiseDetailedActivity;
import com.taltelin.kpay.ui.search.FranchiseDetailedViewModel_HiltModules$KeyModule;
import com.taltelin.kpay.ui.search.FranchiseDetailedViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.taltelin.kpay.ui.splash.SplashViewModel_HiltModules$KeyModule;
import com.taltelin.kpay.ui.splash.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.taltelin.kpay.ui.terms.TermsActivity;
import com.taltelin.kpay.ui.terms.TermsViewModel_HiltModules$KeyModule;
import com.taltelin.kpay.ui.terms.TermsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.taltelin.kpay.vaccine.VaccineActivity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

public final class DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl extends MyApplication_HiltComponents$ActivityC {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * Points at this instance so that child builders can be given this component as their
   * activity-level parent.
   */
  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl = this;

  /**
   * activityParam is accepted but never stored or read. Nothing in this component depends on which
   * activity it was built for.
   */
  public DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      Activity activityParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;


  }

  /**
   * Like every inject method below, this one has an empty body. Calling it leaves the activity's
   * fields exactly as they were.
   */
  @Override
  public void injectProductActivity(ProductActivity productActivity) {
  }

  @Override
  public void injectPaymentActivity(PaymentActivity paymentActivity) {
  }

  @Override
  public void injectPaymentRegistrationActivityNew(
      PaymentRegistrationActivityNew paymentRegistrationActivityNew) {
  }

  @Override
  public void injectFranchiseDetailedActivity(FranchiseDetailedActivity franchiseDetailedActivity) {
  }

  @Override
  public void injectPaymentRegistrationActivity(
      PaymentRegistrationActivity paymentRegistrationActivity) {
  }

  @Override
  public void injectNewWebViewActivity(NewWebViewActivity newWebViewActivity) {
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
  }

  @Override
  public void injectSchemeActivity(SchemeActivity schemeActivity) {
  }

  @Override
  public void injectLocationActivity(LocationActivity locationActivity) {
  }

  @Override
  public void injectPinRegActivity(PinRegActivity pinRegActivity) {
  }

  @Override
  public void injectPatternRegActivity(PatternRegActivity patternRegActivity) {
  }

  @Override
  public void injectFingerRegActivity(FingerRegActivity fingerRegActivity) {
  }

  @Override
  public void injectPinAuthActivity(PinAuthActivity pinAuthActivity) {
  }

  @Override
  public void injectPatternAuthActivity(PatternAuthActivity patternAuthActivity) {
  }

  @Override
  public void injectFingerAuthActivity(FingerAuthActivity fingerAuthActivity) {
  }

  @Override
  public void injectVaccineActivity(VaccineActivity vaccineActivity) {
  }

  @Override
  public void injectTermsActivity(TermsActivity termsActivity) {
  }

  /**
   * Each call returns a new builder. Every fragment component built from it shares this activity
   * component, along with its singleton and retained parents.
   */
  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new DaggerMyApplication_HiltComponents_SingletonC$FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // Each call returns a new builder. View components built from it carry only the same three
    // parent references.
    return new DaggerMyApplication_HiltComponents_SingletonC$ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Builds a new factory holder on every call. It gets the key map, which getViewModelKeys also
    // rebuilds each time, and a new ViewModel component builder tied to the retained component.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new DaggerMyApplication_HiltComponents_SingletonC$ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // The builder is parented on the singleton and retained components only, not on this activity
    // component. ViewModels therefore cannot draw on anything scoped to a single activity.
    return new DaggerMyApplication_HiltComponents_SingletonC$ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
  }

  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // Holds ten entries, which matches the size hint passed to newMapBuilder. Keys are class-name
    // strings that LazyClassKeyMap looks up by Class. The last entry takes both its key and its
    // value from the ViewModelKeyHolder and ViewModelProviderHolder classes, while the other nine
    // come from KeyModule pairs. This list should stay in step with the ten providers in
    // ViewModelCImpl.getHiltViewModelMap.
    return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(10).put(FingerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FingerViewModel_HiltModules$KeyModule.provide())
        .put(FranchiseDetailedViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FranchiseDetailedViewModel_HiltModules$KeyModule.provide())
        .put(LocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LocationViewModel_HiltModules$KeyModule.provide())
        .put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules$KeyModule.provide())
        .put(PatternViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PatternViewModel_HiltModules$KeyModule.provide())
        .put(PaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PaymentViewModel_HiltModules$KeyModule.provide())
        .put(PinViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PinViewModel_HiltModules$KeyModule.provide())
        .put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules$KeyModule.provide())
        .put(TermsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TermsViewModel_HiltModules$KeyModule.provide())
        .put(ViewModelKeyHolder.vaccineKey, ViewModelProviderHolder.provideVaccineKey()).build());
  }
}
