package com.taltelin.kpay.app;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/** Builds a MyApplication_HiltComponents$ViewWithFragmentC. */
public interface MyApplication_HiltComponents$ViewWithFragmentC$Builder extends ViewWithFragmentComponentBuilder {
}
