/*
 * Implements AppRepository by passing each call to one of two injected network services and
 * wrapping the outcome in a Resource through BaseRepository.getResult. Every override takes the
 * same path: the caller's argument goes unchanged into the service method of the same name, and
 * that call is handed to getResult as a lambda instead of being made directly. requestOcr is the
 * only method that uses AppServiceOcr; all the others use AppService. Apart from the two Lazy
 * providers the class holds no state, and no method here depends on another having been called
 * first.
 */
package com.ai.payment

import com.taltelin.kpay.base.BaseRepository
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
import dagger.Lazy
import javax.inject.Inject

/**
 * Both services arrive as dagger.Lazy, so neither is built when the repository is constructed. The
 * first get() on each Lazy creates the instance, and later get() calls on that same Lazy return
 * the same instance.
 */
class AppRepositoryImpl @Inject constructor(
    private val appServiceLazy:Lazy<AppService>,
    private val appServiceOcrLazy:Lazy<AppServiceOcr>
):BaseRepository(), AppRepository {

    // Services are resolved from their Lazy providers on each access
    private val appService: AppService
        get() = appServiceLazy.get()
    /**
     * Kept apart from appService so that the OCR service is only built if requestOcr is actually
     * called.
     */
    private val appServiceOcr: AppServiceOcr
        get() = appServiceOcrLazy.get()

    /**
     * Typed as Resource<Unit>, so callers get only the outcome that getResult wraps, with no
     * response payload to read.
     */
    override suspend fun testTimeout(): Resource<Unit> {
        // The service call sits inside a lambda, so it runs only when getResult invokes it. Every
        // method below uses this same form, so adding an endpoint means adding a matching
        // AppService method and one more call in this shape.
        return getResult({ appService.testTimeout() })
    }

    /**
     * The ServiceCancel argument e is forwarded as is. registerService below is the matching call
     * that takes a ServiceJoinIn.
     */
    override suspend fun releaseService(e: ServiceCancel): Resource<ServiceCancelResponse> {
        return getResult({ appService.releaseService(e) })
    }

    override suspend fun checkTransactionResult(body: TransactionCheckResultIn): Resource<TransactionCheckResultResponse> {
        return getResult({ appService.checkTransactionResult(body) })
    }

    /**
     * Read side of the location agreement. updatePositionBasicTermsAgree sends the update through
     * a LocationAgreementStatusUpdateIn.
     */
    override suspend fun getLocationAgreementStatus(
        locationAgreementStatusIn: LocationAgreementStatusIn
    ): Resource<LocationAgreementStatusResponse> {
        return getResult({ appService.getLocationAgreementStatus(locationAgreementStatusIn) })
    }

    override suspend fun submitQrPaymentStatus(body: QrPaymentStatusRequest): Resource<QrPaymentStatusResponse> {
        return getResult({ appService.submitQrPaymentStatus(body) })
    }

    override suspend fun getFranchiseList(request: FranchiseListRequest): Resource<FranchiseResponse> {
        // This is the only call in the class that gives getResult a second argument: a reference
        // to emptyFranchiseResponse, which lets BaseRepository build a FranchiseResponse without
        // any server data. When that factory is used is decided inside getResult.
        return getResult({ appService.getFranchiseList(request) },::emptyFranchiseResponse)
    }

    override suspend fun getGiftCardList(): Resource<GiftCardListResponse> {
        return getResult({ appService.getGiftCardList() })
    }

    override suspend fun searchCpmSettlementResult(request: QrPaymentSearchRequest): Resource<QrPaymentSearchResponse> {
        return getResult({ appService.searchCpmSettlementResult(request) })
    }

    override suspend fun authSign(serviceAuth: ServiceAuth): Resource<ServiceAuthResponse> {
        return getResult({ appService.authSign(serviceAuth) })
    }

    override suspend fun getFranchiseCpmCheckResult(request: FranchiseQrCheckResultRequest): Resource<FranchiseQrCheckResultResponse> {
        return getResult({ appService.getFranchiseCpmCheckResult(request) })
    }

    /**
     * This is one of two login calls, the other being appIronLogin. They use different request and
     * response types, and this class does not enforce any order between them.
     */
    override suspend fun clientLogin(request: AppIronClientLoginRequest): Resource<AppIronClientLoginResponse> {
        return getResult({ appService.clientLogin(request) })
    }

    override suspend fun getMarketList(request: RegionMarketListRequest): Resource<RegionMarketListResponse> {
        return getResult({ appService.getMarketList(request) })
    }

   /**
    * This is the only method routed to appServiceOcr, so it is the first access here that makes
    * the OCR service get built.
    */
   override suspend fun requestOcr(request: OcrRequest): Resource<OcrResponse> {
        return getResult({ appServiceOcr.requestOcr(request) })
    }

    /**
     * Takes a FavoriteFranchiseListRequest and returns a FavoriteFranchiseListResponse, even
     * though the method name differs from those types.
     */
    override suspend fun execInterestFranchise(request: FavoriteFranchiseListRequest): Resource<FavoriteFranchiseListResponse> {
        return getResult({ appService.execInterestFranchise(request) })
    }

    /**
     * Unlike getSigunguList and getEupMyeonDongList, this call takes no request object.
     */
    override suspend fun getSidoList(): Resource<RegionSidoListResponse> {
        return getResult({ appService.getSidoList() })
    }

    override suspend fun getConnectionImageInfo(request: ConnectionImageInfoRequest): Resource<ConnectionImageInfoResponse> {
        return getResult({ appService.getConnectionImageInfo(request) })
    }

    override suspend fun appIronLogin(request: AppIronLoginRequest): Resource<AppIronLoginResponse> {
        return getResult({ appService.appIronLogin(request) })
    }

    override suspend fun registerService(body: ServiceJoinIn): Resource<ServiceJoinResponse> {
        return getResult({ appService.registerService(body) })
    }

    /**
     * This is one of four calls here with no argument, along with testTimeout, getGiftCardList,
     * getSidoList, getMobileIdProfile and checkEnableDevice. The service gets no input from this
     * layer for these calls.
     */
    override suspend fun getDisabilityNotice(): Resource<DisabilityNoticeInfoResponse> {
        return getResult({ appService.getDisabilityNotice() })
    }
    override suspend fun getMobileIdProfile(): Resource<MobileIdProfile> {
        return getResult({ appService.getMobileIdProfile() })
    }
    override suspend fun getMyFranchiseQrYn(request: BalanceStatusRequest): Resource<BalanceStatusResponse> {
        return getResult({ appService.getMyFranchiseQrYn(request) })
    }
    override suspend fun getMemberCodeInformation(request: QrCodeRequest): Resource<QrCodeResponse> {
        return getResult({ appService.getMemberCodeInformation(request) })
    }
    override suspend fun checkFranchiseQrResult(request: QrCheckResultRequest): Resource<QrCheckResultResponse> {
        return getResult({ appService.checkFranchiseQrResult(request) })
    }
    override suspend fun getEupMyeonDongList(request: RegionEupMyeonDongListRequest): Resource<RegionEupMyeonDongListResponse> {
        return getResult({ appService.getEupMyeonDongList(request) })
    }

    /**
     * The FranchiseStoreOut is posted unchanged, and any result comes back only as the
     * FranchiseStoreResponse inside the Resource.
     */
    override suspend fun postFranchiseStore(out: FranchiseStoreOut): Resource<FranchiseStoreResponse> {
        return getResult({ appService.postFranchiseStore(out) })
    }
    override suspend fun checkEnableDevice(): Resource<CheckEnableDeviceResponse> {
        return getResult({ appService.checkEnableDevice() })
    }
    override suspend fun checkPasswordPersonalInfo(request: PasswordPersonalInfo): Resource<PasswordPersonalInfoResponse> {
        return getResult({ appService.checkPasswordPersonalInfo(request) })
    }

    /**
     * This search takes a general RegionRequest, while getMarketList takes a
     * RegionMarketListRequest. The two return different response types.
     */
    override suspend fun getMarketListSearch(request: RegionRequest): Resource<RegionListResponse> {
        return getResult({ appService.getMarketListSearch(request) })
    }

    override suspend fun updatePositionBasicTermsAgree(request: LocationAgreementStatusUpdateIn): Resource<LocationAgreementStatusUpdateResponse> {
        return getResult({ appService.updatePositionBasicTermsAgree(request) })
    }

    /**
     * Request and response types are the MerchantQrStatus pair, as declared by AppService for this
     * method.
     */
    override suspend fun getBalanceInsufficiency(request: MerchantQrStatusRequest): Resource<MerchantQrStatusResponse> {
        return getResult({ appService.getBalanceInsufficiency(request) })
    }

    override suspend fun getSigunguList(request: RegionSigunguListRequest): Resource<RegionSigunguListResponse> {
        return getResult({ appService.getSigunguList(request) })
    }

    override suspend fun getFranchiseInquiryConditionList(request: FranchiseInquiryListRequest): Resource<FranchiseInquiryListResponse> {
        return getResult({ appService.getFranchiseInquiryConditionList(request) })
    }

    /**
     * Holds the factory for the empty franchise result so that the function reference passed in
     * getFranchiseList needs no repository instance.
     */
    companion object {
        /**
         * Returns a new FranchiseResponse built with its constructor defaults on every call, so no
         * empty instance is shared between callers.
         */
        private fun emptyFranchiseResponse(): FranchiseResponse = FranchiseResponse()
    }
}
