/*
 * Supplies a SearchDao on demand: get() first pulls an AppRoomDao from the injected provider, then
 * hands it to DataBaseModule.provideRoomDBRepository through the static proxy, which rejects a
 * null result. No instance is kept here, so every get() call asks both the provider and the module
 * again.
 */
package com.taltelin.kpay.di;

import com.ai.payment.DataBaseModule;
import com.ai.payment.SearchDao;
import com.taltelin.kpay.database.AppRoomDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataBaseModule_ProvideRoomDBRepositoryFactory implements Factory<SearchDao> {
    private final DataBaseModule module;

    private final Provider<AppRoomDao> appRoomDaoProvider;

    private DataBaseModule_ProvideRoomDBRepositoryFactory(DataBaseModule module,
            Provider<AppRoomDao> appRoomDaoProvider) {
        this.module = module;
        this.appRoomDaoProvider = appRoomDaoProvider;
    }

    @Override
    public SearchDao get() {
        return provideRoomDBRepository(module, appRoomDaoProvider.get());
    }

    public static DataBaseModule_ProvideRoomDBRepositoryFactory create(DataBaseModule module,
            Provider<AppRoomDao> appRoomDaoProvider) {
        return new DataBaseModule_ProvideRoomDBRepositoryFactory(module, appRoomDaoProvider);
    }




    /**
     * Proxies {@link DataBaseModule#provideRoomDBRepository(AppRoomDao)}.
     */
    public static SearchDao provideRoomDBRepository(DataBaseModule instance,
            AppRoomDao appRoomDao) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null, so callers of get() never receive null.
        return Preconditions.checkNotNullFromProvides(instance.provideRoomDBRepository(appRoomDao));
    }
}
