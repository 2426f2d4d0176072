/*
 * Service-level component that holds only its singleton parent and offers no bindings of its own.
 */
package com.taltelin.kpay.app;

import android.app.Service;

public final class DaggerMyApplication_HiltComponents_SingletonC$ServiceCImpl extends MyApplication_HiltComponents$ServiceC {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ServiceCImpl serviceCImpl = this;

  /**
   * serviceParam is accepted but not stored.
   */
  public DaggerMyApplication_HiltComponents_SingletonC$ServiceCImpl(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      Service serviceParam) {
    this.singletonCImpl = singletonCImpl;


  }
}
