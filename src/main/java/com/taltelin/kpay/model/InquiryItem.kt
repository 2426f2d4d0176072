package com.taltelin.kpay.model

import java.io.Serializable

/**
 * 정렬/필터 선택 항목.
 */
data class InquiryItem(
    val label: String = "",
    var isChecked: Boolean = false
) : Serializable
