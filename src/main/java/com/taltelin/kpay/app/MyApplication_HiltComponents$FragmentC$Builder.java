package com.taltelin.kpay.app;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/** Builds a MyApplication_HiltComponents$FragmentC. */
public interface MyApplication_HiltComponents$FragmentC$Builder extends FragmentComponentBuilder {
}
