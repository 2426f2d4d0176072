package com.taltelin.kpay.app;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The component of views attached to an activity. */
public abstract class MyApplication_HiltComponents$ViewC implements ViewComponent, GeneratedComponent {
}
