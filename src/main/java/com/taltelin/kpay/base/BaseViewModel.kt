package com.taltelin.kpay.base

import androidx.lifecycle.ViewModel

/**
 * 모든 화면 ViewModel 의 부모.
 */
open class BaseViewModel : ViewModel()
