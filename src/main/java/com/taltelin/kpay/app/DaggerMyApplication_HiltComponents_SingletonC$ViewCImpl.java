/*
 * View-level component under an activity that only keeps references to its three parents.
 */
package com.taltelin.kpay.app;

import android.view.View;

public final class DaggerMyApplication_HiltComponents_SingletonC$ViewCImpl extends MyApplication_HiltComponents$ViewC {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ViewCImpl viewCImpl = this;

  /**
   * viewParam is accepted but not stored. This component offers no bindings of its own.
   */
  public DaggerMyApplication_HiltComponents_SingletonC$ViewCImpl(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl,
      View viewParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;


  }
}
