/*
 * Declares the storage operations for search history: inserts, deletes, a count, and a LiveData
 * stream of the saved entries.
 */
package com.ai.payment

import androidx.lifecycle.LiveData
import com.taltelin.kpay.model.SearchData

interface SearchDao {
    suspend fun insertSearch(search: SearchData): Long

    suspend fun deleteSearch(id: Int): Int

    suspend fun getSearchCount(): Int

    suspend fun deleteAllSearch(): Int

    fun getSearchHistory(): LiveData<List<SearchData>>
}
