/*
 * Suspend function object taking a CoroutineScope; invoking it returns the Int from allDelete on
 * the repository's getDao DAO.
 */
package com.ai.payment

import kotlinx.coroutines.CoroutineScope

class DeleteAllSearchesLambda(
    private val database: SearchDataRepository,
) : suspend (CoroutineScope) -> Int {
    override suspend operator fun invoke(scope: CoroutineScope): Int = database.getDao.allDelete()
}
