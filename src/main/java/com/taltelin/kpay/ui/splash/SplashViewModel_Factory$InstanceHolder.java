/*
 * Keeps one shared SplashViewModel_Factory, built when this holder first loads.
 */
package com.taltelin.kpay.ui.splash;

public final class SplashViewModel_Factory$InstanceHolder {
  public static final SplashViewModel_Factory INSTANCE = new SplashViewModel_Factory();

  private SplashViewModel_Factory$InstanceHolder() {
  }
}
