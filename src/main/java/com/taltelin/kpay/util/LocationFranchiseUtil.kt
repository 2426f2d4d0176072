package com.taltelin.kpay.util

import android.content.Context
import com.taltelin.kpay.model.Franchise

/**
 * 가맹점 목록에 보일 주소 글.
 */
object LocationFranchiseUtil {
    @JvmStatic
    fun getSpanableText(context: Context, item: Franchise, isActiveGPS: Boolean): CharSequence =
        item.frcsAddr.orEmpty()
}
