package com.taltelin.kpay.ui.login

import com.ai.payment.KpayRepository2
import com.taltelin.kpay.onepass.OnePassViewModel
import com.taltelin.kpay.network.NetworkHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PatternViewModel @Inject constructor(
    private val networkHelper: NetworkHelper,
    private val repo: KpayRepository2,
): OnePassViewModel() {

    fun onIbAuthCloseClick() {
    }

    fun onIbRegCloseClick() {
    }
}
