/*
 * Suspend function object taking a CoroutineScope; invoking it inserts the stored SearchData
 * through the repository's DAO and returns the Long that insert yields.
 */
package com.ai.payment

import com.taltelin.kpay.model.SearchData

import kotlinx.coroutines.CoroutineScope

class InsertSearchLambda(
    private val database: SearchDataRepository,
    private val data: SearchData
) : suspend (CoroutineScope) -> Long {
    override suspend operator fun invoke(scope: CoroutineScope): Long = database.getDao.insert(data)
}
