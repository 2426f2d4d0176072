package com.taltelin.kpay.app;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/** Builds a MyApplication_HiltComponents$ActivityRetainedC. */
public interface MyApplication_HiltComponents$ActivityRetainedC$Builder extends ActivityRetainedComponentBuilder {
}
