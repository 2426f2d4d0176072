package com.taltelin.kpay.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.taltelin.kpay.model.SearchData;

/**
 * 앱의 Room 데이터베이스: 검색 기록.
 */
@Database(entities = {SearchData.class}, version = 1, exportSchema = false)
public abstract class AppRoomDatabase extends RoomDatabase {

    private static volatile AppRoomDatabase instance;

    public abstract AppRoomDao getNotificationDao();

    public static AppRoomDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (AppRoomDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            AppRoomDatabase.class, "app_room_database").build();
                }
            }
        }
        return instance;
    }
}
