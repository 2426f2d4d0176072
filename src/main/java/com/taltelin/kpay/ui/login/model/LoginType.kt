package com.taltelin.kpay.ui.login.model

import androidx.annotation.DrawableRes

/**
 * 로그인 방식 목록의 한 항목: 이름과 아이콘.
 */
data class LoginType(
    val name: String,
    @DrawableRes val icon: Int
)
