package com.ai.payment

/** The backend API under the name AppRepositoryImpl gives it. */
typealias AppService = KpayApiService
