package com.taltelin.kpay.app;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/** Builds a MyApplication_HiltComponents$ViewModelC. */
public interface MyApplication_HiltComponents$ViewModelC$Builder extends ViewModelComponentBuilder {
}
