/*
 * Supplies an AppRoomDao by reading a Context from its provider and passing it to
 * DataBaseModule.provideRoomDao, with a null check on the result. Each get() repeats both steps,
 * and nothing is stored between calls.
 */
package com.taltelin.kpay.di;

import android.content.Context;

import com.ai.payment.DataBaseModule;
import com.taltelin.kpay.database.AppRoomDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataBaseModule_ProvideRoomDaoFactory implements Factory<AppRoomDao> {
    private final DataBaseModule module;

    private final Provider<Context> contextProvider;

    private DataBaseModule_ProvideRoomDaoFactory(DataBaseModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppRoomDao get() {
        // The Context is fetched on every call rather than once in the constructor, so the
        // provider decides whether the same Context is reused.
        return provideRoomDao(module, contextProvider.get());
    }

    public static DataBaseModule_ProvideRoomDaoFactory create(DataBaseModule module,
            Provider<Context> contextProvider) {
        return new DataBaseModule_ProvideRoomDaoFactory(module, contextProvider);
    }

    /**
     * Proxies {@link DataBaseModule#provideRoomDao(Context)}.
     */
    public static AppRoomDao provideRoomDao(DataBaseModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideRoomDao(context));
    }
}
