package com.taltelin.kpay.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ai.payment.KpayRepository2
import com.ai.payment.SearchDao
import com.taltelin.kpay.base.BaseViewModel
import com.taltelin.kpay.model.DisabilityNoticeInfoResponse
import com.taltelin.kpay.network.NetworkHelper
import com.taltelin.kpay.network.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val networkHelper: NetworkHelper,
    private val repo: KpayRepository2,
    private val roomRepo: SearchDao,
): BaseViewModel() {

    private val _disabilityNotice = MutableLiveData<Resource<DisabilityNoticeInfoResponse>>()
    val disabilityNotice: LiveData<Resource<DisabilityNoticeInfoResponse>> = _disabilityNotice

    /** Asks the server for its service failure notice. */
    fun getDisabilityNotice() {
        viewModelScope.launch { _disabilityNotice.value = repo.getDisabilityNotice() }
    }
}
