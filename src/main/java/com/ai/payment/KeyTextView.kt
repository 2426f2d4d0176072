package com.ai.payment

import com.taltelin.kpay.database.AppRoomDao

/**
 * The search-history repository under the name its generated factory gives it.
 */
class KeyTextView(dao: AppRoomDao) : SearchDao by SearchDataRepository(dao)
