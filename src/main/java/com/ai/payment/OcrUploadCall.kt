/*
 * Uploads an OCR request to the OCR service: the file goes as a multipart form part, and uuid and
 * ocrPISType go as separate request bodies.
 */
package com.ai.payment

import com.taltelin.kpay.mlkit.BitmapUtils
import com.taltelin.kpay.model.OcrRequest
import com.taltelin.kpay.model.OcrResponse

import retrofit2.Response

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun ocrUploadCall(
    services: KpayRepository,
    request: OcrRequest,
): Response<OcrResponse> {
    // The file is read only when the request is written, so it must exist until then.
    val requestFile = request.file.asRequestBody(
        fa.qB("").toMediaType()
    )

    // The filename sent is the file's own name without its directory.
    val body = MultipartBody.Part.createFormData(
        BitmapUtils.NC(""), request.file.name, requestFile
    )

    val uuid = request.uuid.toRequestBody(fa.qB("").toMediaType())
    val ocrPISType = request.ocrPISType.toRequestBody(BitmapUtils.NC("").toMediaType())
    return services._appServiceOcr.uploadOcrFile(body, uuid, ocrPISType)
}
