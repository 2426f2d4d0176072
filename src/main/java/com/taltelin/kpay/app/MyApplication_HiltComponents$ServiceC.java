package com.taltelin.kpay.app;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The service component. */
public abstract class MyApplication_HiltComponents$ServiceC implements ServiceComponent, GeneratedComponent {
}
