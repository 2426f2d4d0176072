package com.ai.payment

/** The backend API under the name ApiModule gives it. */
typealias ApiService = KpayApiService
