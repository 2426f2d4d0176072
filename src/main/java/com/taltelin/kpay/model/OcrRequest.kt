package com.taltelin.kpay.model

import java.io.File

/**
 * OCR 업로드 요청: 촬영한 이미지 파일과 식별값.
 */
data class OcrRequest(
    val file: File,
    val uuid: String = "",
    val ocrPISType: String = ""
)
