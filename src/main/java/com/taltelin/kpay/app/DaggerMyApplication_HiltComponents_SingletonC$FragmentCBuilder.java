/*
 * Collects the Fragment that a fragment-level component requires, then builds that component under
 * the activity, retained and singleton components it was created with. The fragment must be set
 * before build.
 */
package com.taltelin.kpay.app;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

public final class DaggerMyApplication_HiltComponents_SingletonC$FragmentCBuilder implements MyApplication_HiltComponents$FragmentC$Builder {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * This is the activity component that created the builder, so the fragment component delegates
   * its ViewModel factory to it.
   */
  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  private Fragment fragment;

  DaggerMyApplication_HiltComponents_SingletonC$FragmentCBuilder(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public DaggerMyApplication_HiltComponents_SingletonC$FragmentCBuilder fragment(
      Fragment fragment) {
    // A null fragment fails at this call.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public MyApplication_HiltComponents$FragmentC build() {
    // Throws if fragment was never called.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
  }
}
