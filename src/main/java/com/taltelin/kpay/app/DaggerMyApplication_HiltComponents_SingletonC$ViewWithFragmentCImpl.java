/*
 * Component for a view hosted in a fragment. It keeps its four parents and offers no bindings of
 * its own.
 */
package com.taltelin.kpay.app;

import android.view.View;

public final class DaggerMyApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl extends MyApplication_HiltComponents$ViewWithFragmentC {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl viewWithFragmentCImpl = this;

  /**
   * viewParam is accepted but not stored.
   */
  public DaggerMyApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl,
      View viewParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
    this.fragmentCImpl = fragmentCImpl;


  }
}
