/*
 * Builds the root component. applicationContextModule is required. dataBaseModule and
 * networkModule are optional and are created with their no-argument constructors when left unset.
 * All three modules are then handed to SingletonCImpl, which keeps them for the lifetime of the
 * application component.
 */
package com.taltelin.kpay.app;

import com.ai.payment.ApiModule;
import com.ai.payment.DataBaseModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

public final class DaggerMyApplication_HiltComponents_SingletonC$Builder {
  private ApplicationContextModule applicationContextModule;

  private DataBaseModule dataBaseModule;

  /**
   * Holds an ApiModule even though the field is named networkModule. SingletonCImpl and its
   * switching provider use the same name.
   */
  private ApiModule networkModule;

  DaggerMyApplication_HiltComponents_SingletonC$Builder() {
  }

  public DaggerMyApplication_HiltComponents_SingletonC$Builder applicationContextModule(
      ApplicationContextModule applicationContextModule) {
    // Null is rejected. The only way to get a default module is to not call the setter.
    this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
    return this;
  }

  public DaggerMyApplication_HiltComponents_SingletonC$Builder dataBaseModule(
      DataBaseModule dataBaseModule) {
    this.dataBaseModule = Preconditions.checkNotNull(dataBaseModule);
    return this;
  }

  public DaggerMyApplication_HiltComponents_SingletonC$Builder networkModule(
      ApiModule networkModule) {
    this.networkModule = Preconditions.checkNotNull(networkModule);
    return this;
  }

  public MyApplication_HiltComponents$SingletonC build() {
    // Throws if the context module was never set. No default exists for it.
    Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
    // Defaults are filled in only at build time, so a module passed explicitly is always the one
    // used.
    if (dataBaseModule == null) {
      this.dataBaseModule = new DataBaseModule();
    }
    if (networkModule == null) {
      this.networkModule = new ApiModule();
    }
    return new DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl(applicationContextModule, dataBaseModule, networkModule);
  }
}
