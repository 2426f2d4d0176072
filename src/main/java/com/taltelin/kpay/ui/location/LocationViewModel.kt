package com.taltelin.kpay.ui.location

import com.ai.payment.KpayRepository2
import com.ai.payment.SearchDao
import com.taltelin.kpay.base.BaseViewModel
import com.taltelin.kpay.network.NetworkHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LocationViewModel @Inject constructor(
    private val networkHelper: NetworkHelper,
    private val repo: KpayRepository2,
    private val roomRepo: SearchDao,
): BaseViewModel() {

    private var activeGPS = false

    fun isActiveGPS(): Boolean = activeGPS

    fun onBtnFranchiseSearchClick() {
    }

    fun onLlSortSearchClick() {
    }

    fun onLlTypeBusinessSearchClick() {
    }

    fun onLlGiftCardSearchClick() {
    }

    fun onLlPolicyAllowanceSearchClick() {
    }

    fun onLlPaymentMethodSearchClick() {
    }

    fun onLlOrderByClick() {
    }

    fun onLlBenefitEventSearchClick() {
    }

    fun onBtnCheckBox() {
    }

    fun onBtnSearchCloseClick() {
    }

    fun onMapListClick() {
    }

    fun onLlSortClick() {
    }

    fun onLlTypeBusinessClick() {
    }

    fun onLlGiftCardClick() {
    }

    fun onLlPolicyAllowanceClick() {
    }

    fun onLlPaymentMethodClick() {
    }

    fun onLlBenefitEventClick() {
    }
}
