package com.taltelin.kpay.ui.payment

import androidx.lifecycle.viewModelScope
import com.ai.payment.KpayRepository2
import com.ai.payment.SearchDao
import com.taltelin.kpay.base.BaseViewModel
import com.taltelin.kpay.model.OcrRequest
import com.taltelin.kpay.network.NetworkHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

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

    /**
     * Sends the picture of the card to be registered to the OCR service.
     */
    fun requestOcr(image: File) {
        viewModelScope.launch { repo.runOcr(OcrRequest(image)) }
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
