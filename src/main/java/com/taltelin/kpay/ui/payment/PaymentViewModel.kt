package com.taltelin.kpay.ui.payment

import com.ai.payment.KpayRepository2
import com.ai.payment.SearchDao
import com.taltelin.kpay.base.BaseViewModel
import com.taltelin.kpay.network.NetworkHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val networkHelper: NetworkHelper,
    private val repo: KpayRepository2,
    private val roomRepo: SearchDao,
): BaseViewModel() {

    fun onBtnCloseClick() {
    }

    fun onBtnDirectInputClick() {
    }

    fun onClickBtnFilming() {
    }

    fun onClickVerticalMode() {
    }

    fun onClickHorizontalMode() {
    }

    fun onClickQrScan() {
    }

    fun onClickQrBarcode() {
    }

    fun onClickIvReload() {
    }

    fun onClickBarcodeChange() {
    }

    fun onClickQrChange() {
    }
}
