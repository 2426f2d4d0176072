package com.taltelin.kpay.util

import android.content.Context
import android.util.TypedValue

/**
 * 화면과 문자열 공용 도구.
 */
object CommonUtil {

    @JvmStatic
    fun getDpToPixel(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** 숫자만 남겨 지역번호-국번-번호 형태로 나눈다. */
    @JvmStatic
    fun formatPhoneNumber(number: String?): String {
        val digits = number.orEmpty().filter { it.isDigit() }
        val head = when {
            digits.startsWith("02") -> 2
            digits.length == 8 -> 4
            else -> 3
        }
        if (digits.length <= head + 3) return digits
        val rest = digits.substring(head)
        val middle = rest.length - 4
        return if (head == 4) {
            "${digits.substring(0, 4)}-${digits.substring(4)}"
        } else {
            "${digits.substring(0, head)}-${rest.substring(0, middle)}-${rest.substring(middle)}"
        }
    }
}
