package com.taltelin.kpay.app;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/** Builds a MyApplication_HiltComponents$ViewC. */
public interface MyApplication_HiltComponents$ViewC$Builder extends ViewComponentBuilder {
}
