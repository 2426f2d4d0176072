/*
 * Builds the application-wide Dagger component with an ApplicationContextModule around the outer
 * application; Hilt_MyApplication gives this supplier to its ApplicationComponentManager, which
 * calls get to create the component.
 */
package com.taltelin.kpay.app;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public class Hilt_MyApplication$1 implements ComponentSupplier {
    public final Hilt_MyApplication this$0;

    public Hilt_MyApplication$1(Hilt_MyApplication hilt_MyApplication) {
        this.this$0 = hilt_MyApplication;
    }

    @Override // dagger.hilt.android.internal.managers.ComponentSupplier
    public Object get() {
        return DaggerMyApplication_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(this.this$0)).build();
    }
}
