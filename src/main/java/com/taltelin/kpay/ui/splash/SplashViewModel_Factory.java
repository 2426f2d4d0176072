/*
 * Creates SplashViewModel, which takes no dependencies; each get() builds a new instance, while
 * create() reuses one shared factory.
 */
package com.taltelin.kpay.ui.splash;

import dagger.internal.Factory;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  @Override
  public SplashViewModel get() {
    return newInstance();
  }

  public static SplashViewModel_Factory create() {
    return SplashViewModel_Factory$InstanceHolder.INSTANCE;
  }

  public static SplashViewModel newInstance() {
    return new SplashViewModel();
  }
}
