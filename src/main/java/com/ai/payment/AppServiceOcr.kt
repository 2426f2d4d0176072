package com.ai.payment

import com.taltelin.kpay.model.OcrRequest
import com.taltelin.kpay.model.OcrResponse
import retrofit2.Response

/**
 * The OCR service as AppRepositoryImpl calls it: one request object per upload.
 */
interface AppServiceOcr {
    suspend fun requestOcr(request: OcrRequest): Response<OcrResponse>
}
