/*
 * Declares a Retrofit multipart POST that uploads an OCR file with uuid and ocr_pis_type text
 * parts, returning the unparsed Response.
 */
package com.ai.payment

import com.taltelin.kpay.model.OcrResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface OcrUploadService {
    @Multipart
    @POST("scm/common/file/upload/ocrfile")
    suspend fun uploadOcrFile(
        @Part file: MultipartBody.Part,
        @Part("uuid") uuid: RequestBody,
        @Part("ocr_pis_type") pisType: RequestBody
    ): Response<OcrResponse>
}
