package com.taltelin.kpay.app;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/** Builds a MyApplication_HiltComponents$ServiceC. */
public interface MyApplication_HiltComponents$ServiceC$Builder extends ServiceComponentBuilder {
}
