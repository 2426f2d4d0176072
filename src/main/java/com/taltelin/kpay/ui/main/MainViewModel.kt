package com.taltelin.kpay.ui.main

import com.ai.payment.KpayRepository2
import com.ai.payment.SearchDao
import com.taltelin.kpay.base.BaseViewModel
import com.taltelin.kpay.network.NetworkHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    private val networkHelper: NetworkHelper,
    private val repo: KpayRepository2,
    private val roomRepo: SearchDao,
): BaseViewModel() {
}
