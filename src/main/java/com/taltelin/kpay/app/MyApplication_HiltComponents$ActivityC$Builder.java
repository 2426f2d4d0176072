package com.taltelin.kpay.app;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/** Builds a MyApplication_HiltComponents$ActivityC. */
public interface MyApplication_HiltComponents$ActivityC$Builder extends ActivityComponentBuilder {
}
