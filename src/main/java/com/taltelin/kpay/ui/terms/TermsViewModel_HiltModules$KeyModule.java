package com.taltelin.kpay.ui.terms;

import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@dagger.Module
public final class TermsViewModel_HiltModules$KeyModule {
  private TermsViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoMap
  @LazyClassKey(TermsViewModel.class)
  public static boolean provide() {
    return true;
  }
}
