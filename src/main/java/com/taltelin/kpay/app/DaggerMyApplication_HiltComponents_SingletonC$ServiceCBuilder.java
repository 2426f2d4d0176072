/*
 * Collects the Service instance that a service-level component requires, then builds that
 * component directly under the singleton component.
 */
package com.taltelin.kpay.app;

import android.app.Service;

import dagger.internal.Preconditions;

public final class DaggerMyApplication_HiltComponents_SingletonC$ServiceCBuilder implements MyApplication_HiltComponents$ServiceC$Builder {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private Service service;

  DaggerMyApplication_HiltComponents_SingletonC$ServiceCBuilder(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public DaggerMyApplication_HiltComponents_SingletonC$ServiceCBuilder service(Service service) {
    // Null is rejected here. build then checks that a service was supplied at all.
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public MyApplication_HiltComponents$ServiceC build() {
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new DaggerMyApplication_HiltComponents_SingletonC$ServiceCImpl(singletonCImpl, service);
  }
}
