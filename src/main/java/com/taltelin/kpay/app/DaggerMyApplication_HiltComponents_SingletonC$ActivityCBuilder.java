/*
 * Collects the Activity that an activity-level component needs, then builds that component under
 * the singleton and retained components this builder was created with. The activity must be
 * supplied before build is called.
 */
package com.taltelin.kpay.app;

import android.app.Activity;

import dagger.internal.Preconditions;

public final class DaggerMyApplication_HiltComponents_SingletonC$ActivityCBuilder implements MyApplication_HiltComponents$ActivityC$Builder {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  private Activity activity;

  DaggerMyApplication_HiltComponents_SingletonC$ActivityCBuilder(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public DaggerMyApplication_HiltComponents_SingletonC$ActivityCBuilder activity(Activity activity) {
    // Null is rejected here, so a missing activity fails at this call instead of later when a
    // member is used.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public MyApplication_HiltComponents$ActivityC build() {
    // Throws if activity was never called, so build cannot produce a component without its
    // activity.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
  }
}
