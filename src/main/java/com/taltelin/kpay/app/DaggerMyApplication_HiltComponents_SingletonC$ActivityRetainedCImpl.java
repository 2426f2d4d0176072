/*
 * Activity-retained component. It sits between the singleton component and each activity
 * component, and the activity components built from it share its state. It holds two cached
 * bindings, the retained lifecycle and the KpayRepository2 repository. All ViewModels created
 * under this component receive the same repository instance. initialize must finish in the
 * constructor before any provider field is read.
 */
package com.taltelin.kpay.app;

import com.ai.payment.KpayRepository2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl extends MyApplication_HiltComponents$ActivityRetainedC {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Passed to both switching providers and to each activity builder as their retained parent.
   */
  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this;

  public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

  /**
   * This provider is public because the ViewModel switching provider reads it when it constructs
   * ViewModels.
   */
  public Provider<KpayRepository2> provideOtherRepositoryProvider;

  public DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      SavedStateHandleHolder savedStateHandleHolderParam) {
    this.singletonCImpl = singletonCImpl;

    initialize(savedStateHandleHolderParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
    // DoubleCheck makes each binding a once-per-component instance. Ids 0 and 1 select the
    // matching cases in the retained SwitchingProvider.
    this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    this.provideOtherRepositoryProvider = DoubleCheck.provider(new DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider<KpayRepository2>(singletonCImpl, activityRetainedCImpl, 1));
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Each call starts a new builder, and every activity component built from it shares this
    // retained component.
    return new DaggerMyApplication_HiltComponents_SingletonC$ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // Returns the same lifecycle object on every call for this component, because the provider is
    // DoubleCheck-wrapped.
    return provideActivityRetainedLifecycleProvider.get();
  }
}
