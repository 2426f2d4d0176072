/*
 * Implements SearchDao over the Room DAO, moving each suspend write and count onto Dispatchers.IO,
 * while history is exposed directly as LiveData.
 */
package com.ai.payment

import androidx.lifecycle.LiveData
import com.taltelin.kpay.database.AppRoomDao
import com.taltelin.kpay.model.SearchData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository
 */
class SearchDataRepository @Inject constructor(private val dao: AppRoomDao): SearchDao {

    val getDao: AppRoomDao
        get() = dao

    override suspend fun insertSearch(data: SearchData) = withContext(Dispatchers.IO) {
        dao.insertSearch(data)
    }

    override suspend fun deleteSearch(rowId: Int) = withContext(Dispatchers.IO) {
        dao.delete(rowId)
    }

    override suspend fun getSearchCount() = withContext(Dispatchers.IO){
        dao.searchCount()
    }

    /**
     * The block is a DeleteAllSearchesLambda built with this repository, run on the IO dispatcher
     * like the other writes.
     */
    override suspend fun deleteAllSearch() = withContext(Dispatchers.IO, DeleteAllSearchesLambda(this))

    /**
     * Not wrapped in withContext; it returns LiveData immediately without suspending.
     */
    override fun getSearchHistory() : LiveData<List<SearchData>> {
        return dao.selectAllWithLiveData()
    }
}
