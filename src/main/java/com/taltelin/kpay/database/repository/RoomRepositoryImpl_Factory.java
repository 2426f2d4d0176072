/*
 * Dagger factory for KeyTextView built over an AppRoomDao: create wraps a provider, and each get
 * takes a dao from that provider and passes it to newInstance, which calls the constructor, so
 * every get returns a new KeyTextView.
 */
package com.taltelin.kpay.database.repository;

import com.ai.payment.KeyTextView;
import com.taltelin.kpay.database.AppRoomDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoomRepositoryImpl_Factory implements Factory<KeyTextView> {
    private final Provider<AppRoomDao> appRoomDaoProvider;

    private RoomRepositoryImpl_Factory(Provider<AppRoomDao> provider) {
        this.appRoomDaoProvider = provider;
    }

    @Override
    public KeyTextView get() {
        return newInstance(this.appRoomDaoProvider.get());
    }

    public static RoomRepositoryImpl_Factory create(Provider<AppRoomDao> provider) {
        return new RoomRepositoryImpl_Factory(provider);
    }

    public static KeyTextView newInstance(AppRoomDao appRoomDao) {
        return new KeyTextView(appRoomDao);
    }
}
