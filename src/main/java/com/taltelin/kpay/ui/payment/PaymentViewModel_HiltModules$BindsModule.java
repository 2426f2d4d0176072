/*
 * Dagger module that binds PaymentViewModel into the multibound ViewModel map, keyed lazily by the
 * class's name rather than the loaded class.
 */
package com.taltelin.kpay.ui.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class PaymentViewModel_HiltModules$BindsModule {
  private PaymentViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @LazyClassKey(PaymentViewModel.class)
  public abstract ViewModel binds(PaymentViewModel viewModel);
}
