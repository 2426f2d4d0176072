package com.ai.payment

import android.content.Context
import com.taltelin.kpay.database.AppRoomDao
import com.taltelin.kpay.database.AppRoomDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class RepositoryModule {

    @Singleton
    @Provides
    fun provideNotificationRepository(dao: AppRoomDao): SearchDao = SearchDataRepository(dao)

    @Singleton
    @Provides
    fun provideAppRoomDao(@ApplicationContext context: Context): AppRoomDao {
        return AppRoomDatabase.getDatabase(context).notificationDao
    }

}
