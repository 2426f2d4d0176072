package com.taltelin.kpay.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 가맹점 검색 기록 한 건.
 */
@Entity(tableName = "search_data")
public class SearchData {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @NonNull
    private String storeName;

    public SearchData(@NonNull String storeName) {
        this.storeName = storeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(@NonNull String storeName) {
        this.storeName = storeName;
    }
}
