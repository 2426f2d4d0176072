/*
 * Collects the View that a view-level component requires, then builds that component under the
 * activity, retained and singleton components it was created with.
 */
package com.taltelin.kpay.app;

import android.view.View;

import dagger.internal.Preconditions;

public final class DaggerMyApplication_HiltComponents_SingletonC$ViewCBuilder implements MyApplication_HiltComponents$ViewC$Builder {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * Set by ActivityCImpl.viewComponentBuilder, which passes in itself.
   */
  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  private View view;

  DaggerMyApplication_HiltComponents_SingletonC$ViewCBuilder(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public DaggerMyApplication_HiltComponents_SingletonC$ViewCBuilder view(View view) {
    // A null view is rejected here, before build.
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public MyApplication_HiltComponents$ViewC build() {
    // Throws if view was never called.
    Preconditions.checkBuilderRequirement(view, View.class);
    return new DaggerMyApplication_HiltComponents_SingletonC$ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
  }
}
