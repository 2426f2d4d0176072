/*
 * Builds the activity-retained component from the singleton component it was created by and a
 * required SavedStateHandleHolder.
 */
package com.taltelin.kpay.app;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

public final class DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder implements MyApplication_HiltComponents$ActivityRetainedC$Builder {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private SavedStateHandleHolder savedStateHandleHolder;

  DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder savedStateHandleHolder(
      SavedStateHandleHolder savedStateHandleHolder) {
    // Null is refused immediately. build then separately checks that this setter was called at
    // all.
    this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
    return this;
  }

  @Override
  public MyApplication_HiltComponents$ActivityRetainedC build() {
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    // The holder is passed to the new component's constructor, which forwards it to initialize.
    return new DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
  }
}
