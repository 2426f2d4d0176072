package com.taltelin.kpay.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.taltelin.kpay.model.SearchData;

import java.util.List;

/**
 * 검색 기록 테이블의 DAO.
 */
@Dao
public interface AppRoomDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSearch(SearchData data);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(SearchData data);

    @Query("DELETE FROM search_data WHERE id = :id")
    int delete(int id);

    @Query("DELETE FROM search_data")
    int allDelete();

    @Query("SELECT COUNT(*) FROM search_data")
    int searchCount();

    @Query("SELECT * FROM search_data ORDER BY id DESC")
    LiveData<List<SearchData>> selectAllWithLiveData();
}
