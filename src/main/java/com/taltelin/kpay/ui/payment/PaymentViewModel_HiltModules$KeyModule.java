/*
 * Dagger module that contributes true to a boolean map under the lazy PaymentViewModel class key;
 * only the key carries meaning.
 */
package com.taltelin.kpay.ui.payment;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public final class PaymentViewModel_HiltModules$KeyModule {
  private PaymentViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(PaymentViewModel.class)
  public static boolean provide() {
    return true;
  }
}
