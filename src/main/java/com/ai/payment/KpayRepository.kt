package com.ai.payment

import com.taltelin.kpay.model.AppIronClientLoginRequest
import com.taltelin.kpay.model.AppIronClientLoginResponse
import com.taltelin.kpay.model.AppIronLoginRequest
import com.taltelin.kpay.model.AppIronLoginResponse
import com.taltelin.kpay.model.BalanceStatusRequest
import com.taltelin.kpay.model.BalanceStatusResponse
import com.taltelin.kpay.model.CheckEnableDeviceResponse
import com.taltelin.kpay.model.ConnectionImageInfoRequest
import com.taltelin.kpay.model.ConnectionImageInfoResponse
import com.taltelin.kpay.model.DisabilityNoticeInfoResponse
import com.taltelin.kpay.model.FavoriteFranchiseListRequest
import com.taltelin.kpay.model.FavoriteFranchiseListResponse
import com.taltelin.kpay.model.FranchiseInquiryListRequest
import com.taltelin.kpay.model.FranchiseInquiryListResponse
import com.taltelin.kpay.model.FranchiseListRequest
import com.taltelin.kpay.model.FranchiseQrCheckResultRequest
import com.taltelin.kpay.model.FranchiseQrCheckResultResponse
import com.taltelin.kpay.model.FranchiseResponse
import com.taltelin.kpay.model.FranchiseStoreOut
import com.taltelin.kpay.model.FranchiseStoreResponse
import com.taltelin.kpay.model.GiftCardListResponse
import com.taltelin.kpay.model.LocationAgreementStatusIn
import com.taltelin.kpay.model.LocationAgreementStatusResponse
import com.taltelin.kpay.model.LocationAgreementStatusUpdateIn
import com.taltelin.kpay.model.LocationAgreementStatusUpdateResponse
import com.taltelin.kpay.model.MerchantQrStatusRequest
import com.taltelin.kpay.model.MerchantQrStatusResponse
import com.taltelin.kpay.model.MobileIdProfile
import com.taltelin.kpay.model.OcrRequest
import com.taltelin.kpay.model.OcrResponse
import com.taltelin.kpay.model.PasswordPersonalInfo
import com.taltelin.kpay.model.PasswordPersonalInfoResponse
import com.taltelin.kpay.model.QrCheckResultRequest
import com.taltelin.kpay.model.QrCheckResultResponse
import com.taltelin.kpay.model.QrCodeRequest
import com.taltelin.kpay.model.QrCodeResponse
import com.taltelin.kpay.model.QrPaymentSearchRequest
import com.taltelin.kpay.model.QrPaymentSearchResponse
import com.taltelin.kpay.model.QrPaymentStatusRequest
import com.taltelin.kpay.model.QrPaymentStatusResponse
import com.taltelin.kpay.model.RegionEupMyeonDongListRequest
import com.taltelin.kpay.model.RegionEupMyeonDongListResponse
import com.taltelin.kpay.model.RegionListResponse
import com.taltelin.kpay.model.RegionMarketListRequest
import com.taltelin.kpay.model.RegionMarketListResponse
import com.taltelin.kpay.model.RegionRequest
import com.taltelin.kpay.model.RegionSidoListResponse
import com.taltelin.kpay.model.RegionSigunguListRequest
import com.taltelin.kpay.model.RegionSigunguListResponse
import com.taltelin.kpay.model.ServiceAuth
import com.taltelin.kpay.model.ServiceAuthResponse
import com.taltelin.kpay.model.ServiceCancel
import com.taltelin.kpay.model.ServiceCancelResponse
import com.taltelin.kpay.model.ServiceJoinIn
import com.taltelin.kpay.model.ServiceJoinResponse
import com.taltelin.kpay.model.TransactionCheckResultIn
import com.taltelin.kpay.model.TransactionCheckResultResponse
import com.taltelin.kpay.network.Resource
import com.taltelin.kpay.base.BaseRepository
import dagger.Lazy

/**
 * The backend repository: each call goes through its helper (the *Lambda, *Call and Fetch* pieces)
 * and comes back as a [Resource]. The services are resolved on first use.
 */
class KpayRepository(
    private val apiService: Lazy<KpayApiService>,
    private val ocrService: Lazy<OcrUploadService>,
) : BaseRepository(), KpayRepository2 {

    val api: KpayApiService
        get() = apiService.get()
    val appService: KpayApiService
        get() = apiService.get()
    val _appService: KpayApiService
        get() = apiService.get()
    val _appServiceOcr: OcrUploadService
        get() = ocrService.get()

    fun appServiceOf(): KpayApiService = apiService.get()

    override suspend fun authSign(request: ServiceAuth): Resource<ServiceAuthResponse> =
        getResult({ api.authSign(request) })

    override suspend fun registerService(request: ServiceJoinIn): Resource<ServiceJoinResponse> =
        getResult({ joinServiceCall(this, request) })

    override suspend fun releaseService(request: ServiceCancel): Resource<ServiceCancelResponse> =
        getResult({ CancelService(this, request)() })

    override suspend fun checkEnableDevice(): Resource<CheckEnableDeviceResponse> =
        getResult({ checkEnableDeviceCall(this) })

    override suspend fun appIronLogin(request: AppIronLoginRequest): Resource<AppIronLoginResponse> =
        getResult({ AppIronLogin(this, request)() })

    override suspend fun clientLogin(request: AppIronClientLoginRequest): Resource<AppIronClientLoginResponse> =
        getResult({ AppIronClientLoginLambda(this, request)() })

    override suspend fun getMobileIdProfile(): Resource<MobileIdProfile> =
        getResult({ FetchMobileIdProfile(this)() })

    override suspend fun getMyFranchiseQrYn(request: BalanceStatusRequest): Resource<BalanceStatusResponse> =
        getResult(BalanceStatusLambda(this, request))

    override suspend fun checkFranchiseQrResult(request: QrCheckResultRequest): Resource<QrCheckResultResponse> =
        getResult({ api.checkFranchiseQrResult(request) })

    override suspend fun getFranchiseCpmCheckResult(
        request: FranchiseQrCheckResultRequest
    ): Resource<FranchiseQrCheckResultResponse> = getResult(FranchiseQrCheckLambda(this, request))

    override suspend fun execInterestFranchise(
        request: FavoriteFranchiseListRequest
    ): Resource<FavoriteFranchiseListResponse> = getResult(FavoriteFranchiseListLambda(this, request))

    override suspend fun getFranchiseInquiryConditionList(
        request: FranchiseInquiryListRequest
    ): Resource<FranchiseInquiryListResponse> = getResult({ api.getFranchiseInquiryConditionList(request) })

    override suspend fun runOcr(request: OcrRequest): Resource<OcrResponse> =
        getResult({ ocrUploadCall(this, request) })

    override suspend fun getSidoList(): Resource<RegionSidoListResponse> =
        getResult({ RegionSidoListLambda(this)() })

    override suspend fun getSigunguList(request: RegionSigunguListRequest): Resource<RegionSigunguListResponse> =
        getResult({ api.getSigunguList(request) })

    override suspend fun getEupMyeonDongList(
        request: RegionEupMyeonDongListRequest
    ): Resource<RegionEupMyeonDongListResponse> = getResult({ FetchRegionEupMyeonDongList(this, request)() })

    override suspend fun getMarketList(request: RegionMarketListRequest): Resource<RegionMarketListResponse> =
        getResult({ FetchRegionMarketList(this, request)() })

    override suspend fun getMarketListSearch(request: RegionRequest): Resource<RegionListResponse> =
        getResult({ regionListCall(this, request) })

    override suspend fun getBalanceInsufficiency(request: MerchantQrStatusRequest): Resource<MerchantQrStatusResponse> =
        getResult(MerchantQrStatusLambda(this, request))

    override suspend fun getDisabilityNotice(): Resource<DisabilityNoticeInfoResponse> =
        getResult({ FetchDisabilityNoticeInfo(this)() })

    override suspend fun getLocationAgreementStatus(
        request: LocationAgreementStatusIn
    ): Resource<LocationAgreementStatusResponse> = getResult({ LocationAgreementStatusCall(this, request)() })

    override suspend fun submitQrPaymentStatus(request: QrPaymentStatusRequest): Resource<QrPaymentStatusResponse> =
        getResult({ FetchQrPaymentStatus(this, request)() })

    override suspend fun searchCpmSettlementResult(request: QrPaymentSearchRequest): Resource<QrPaymentSearchResponse> =
        getResult({ QrPaymentSearchLambda(this, request)() })

    override suspend fun getGiftCardList(): Resource<GiftCardListResponse> =
        getResult({ FetchGiftCardList(this)() })

    override suspend fun getMemberCodeInformation(request: QrCodeRequest): Resource<QrCodeResponse> =
        getResult({ QrCodeRequestCall(this, request)() })

    override suspend fun postFranchiseStore(request: FranchiseStoreOut): Resource<FranchiseStoreResponse> =
        getResult({ FranchiseStoreCall(this, request)() })

    override suspend fun getFranchiseList(request: FranchiseListRequest): Resource<FranchiseResponse> =
        getResult(FranchiseListLambda(this, request)) { FranchiseResponse() }

    override suspend fun checkTransactionResult(
        request: TransactionCheckResultIn
    ): Resource<TransactionCheckResultResponse> = getResult(TransactionCheckLambda(this, request))

    override suspend fun passwordStatusCheck(request: PasswordPersonalInfo): Resource<PasswordPersonalInfoResponse> =
        getResult({ FetchPasswordPersonalInfo(this, request)() })

    override suspend fun updatePositionBasicTermsAgree(
        request: LocationAgreementStatusUpdateIn
    ): Resource<LocationAgreementStatusUpdateResponse> = getResult({ LocationAgreementUpdateCall(this, request)() })

    override suspend fun getConnectionImageInfo(request: ConnectionImageInfoRequest): Resource<ConnectionImageInfoResponse> =
        getResult({ ConnectionImageInfoCall(this, request)() })

    override suspend fun testTimeout(): Resource<Unit> = getResult({ unitServiceCall(this) })

    companion object {
        fun appServiceOf(repository: KpayRepository): KpayApiService = repository.appServiceOf()
    }
}
