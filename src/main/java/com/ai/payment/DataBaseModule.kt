package com.ai.payment

import android.content.Context
import com.taltelin.kpay.database.AppRoomDao
import com.taltelin.kpay.database.AppRoomDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class DataBaseModule {

    @Singleton
    @Provides
    fun provideRoomDBRepository(dao: AppRoomDao): SearchDao = SearchDataRepository(dao)

    @Singleton
    @Provides
    fun provideRoomDao(@ApplicationContext context: Context): AppRoomDao {
        return AppRoomDatabase.getDatabase(context).notificationDao
    }

}
