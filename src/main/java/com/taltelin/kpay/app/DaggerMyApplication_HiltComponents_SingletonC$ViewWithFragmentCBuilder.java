/*
 * Collects the View that a component for a view inside a fragment requires, then builds that
 * component under its fragment, activity, retained and singleton parents. The view must be set
 * before build.
 */
package com.taltelin.kpay.app;

import android.view.View;

import dagger.internal.Preconditions;

public final class DaggerMyApplication_HiltComponents_SingletonC$ViewWithFragmentCBuilder implements MyApplication_HiltComponents$ViewWithFragmentC$Builder {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  /**
   * Set by FragmentCImpl.viewWithFragmentComponentBuilder, which passes in itself.
   */
  private final DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl;

  private View view;

  DaggerMyApplication_HiltComponents_SingletonC$ViewWithFragmentCBuilder(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
    this.fragmentCImpl = fragmentCImpl;
  }

  @Override
  public DaggerMyApplication_HiltComponents_SingletonC$ViewWithFragmentCBuilder view(View view) {
    // A null view is rejected here.
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public MyApplication_HiltComponents$ViewWithFragmentC build() {
    // Throws if view was never called, so build cannot return a component without its view.
    Preconditions.checkBuilderRequirement(view, View.class);
    return new DaggerMyApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
  }
}
