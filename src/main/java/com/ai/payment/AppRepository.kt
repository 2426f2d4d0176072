package com.ai.payment

import com.taltelin.kpay.model.OcrRequest
import com.taltelin.kpay.model.OcrResponse
import com.taltelin.kpay.model.PasswordPersonalInfo
import com.taltelin.kpay.model.PasswordPersonalInfoResponse
import com.taltelin.kpay.network.Resource

/**
 * [KpayRepository2] as AppRepositoryImpl names two of its calls.
 */
interface AppRepository : KpayRepository2 {
    suspend fun requestOcr(request: OcrRequest): Resource<OcrResponse>

    suspend fun checkPasswordPersonalInfo(request: PasswordPersonalInfo): Resource<PasswordPersonalInfoResponse>

    override suspend fun runOcr(request: OcrRequest): Resource<OcrResponse> = requestOcr(request)

    override suspend fun passwordStatusCheck(request: PasswordPersonalInfo): Resource<PasswordPersonalInfoResponse> =
        checkPasswordPersonalInfo(request)
}
