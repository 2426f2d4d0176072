/*
 * Declares the payment backend's HTTP endpoints as a Retrofit interface, where each suspend method
 * sends one POST with its @Body argument, if any, serialized by the Retrofit instance's converter.
 * Each method returns the raw Response rather than the body type, so an HTTP error status does not
 * throw. Callers must check isSuccessful and read body or errorBody themselves, while transport
 * failures still surface as exceptions from the suspend call. Paths starting with "/" resolve from
 * the host root of the base URL, and the others are appended under the base URL's path, so the two
 * forms only reach the same place when the base URL has no path segment.
 */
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

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Call wrapper classes reach these methods through repository.appServiceOf(), each binding one
 * request object and invoking exactly one endpoint.
 */
interface KpayApiService {

    /**
     * This path has no leading slash, like the scm/common/auth calls, so it resolves under the
     * base URL's path instead of the host root.
     */
    @POST("ppm/goods/settlement/goodssettlement/selectCPMSettlementResultInquiry")
    suspend fun searchCpmSettlementResult(
        @Body request: QrPaymentSearchRequest
    ): Response<QrPaymentSearchResponse>

    @POST("/scm/common/commonFunctions/selectLocationEupMyeonDongList")
    suspend fun getEupMyeonDongList(
        @Body request: RegionEupMyeonDongListRequest
    ): Response<RegionEupMyeonDongListResponse>

    /**
     * Rooted path; KpayRepository2 exposes this endpoint as passwordStatusCheck, with the same
     * request and response types.
     */
    @POST("/scm/common/auth/checkPasswordPersonalInfo")
    suspend fun checkPasswordPersonalInfo(
        @Body request: PasswordPersonalInfo
    ): Response<PasswordPersonalInfoResponse>

    /**
     * Used by ConnectionImageInfoCall, which passes its stored request straight through and
     * returns this Response unchanged.
     */
    @POST("/mng/customer/support/connectionImage/selectConnectionImageForApp")
    suspend fun getConnectionImageInfo(
        @Body request: ConnectionImageInfoRequest
    ): Response<ConnectionImageInfoResponse>

    /**
     * No body is sent, and with Response<Unit> the response body content is discarded, so only the
     * status code and headers reach the caller.
     */
    @POST("/svc/app/test/error/timeout")
    suspend fun testTimeout(): Response<Unit>

    @POST("scm/common/auth/checkTrResult")
    suspend fun checkTransactionResult(
        @Body request: TransactionCheckResultIn
    ): Response<TransactionCheckResultResponse>

    @POST("/scm/common/commonFunctions/selectLocationSigunguList")
    suspend fun getSigunguList(
        @Body request: RegionSigunguListRequest
    ): Response<RegionSigunguListResponse>

    /**
     * Sends no request body, so this declaration supplies no per-call parameters to the server.
     */
    @POST("/ppm/member/qrSettlement/selectQrSettlementGftcList")
    suspend fun getGiftCardList(): Response<GiftCardListResponse>

    /**
     * Pairs with clientLogin, which posts to the v2 variant of this path with separate request and
     * response types.
     */
    @POST("/scm/system/appironexpress/login")
    suspend fun appIronLogin(
        @Body request: AppIronLoginRequest
    ): Response<AppIronLoginResponse>

    /**
     * Pairs with releaseService, which posts a ServiceCancel to the sibling releaseService path.
     */
    @POST("scm/common/auth/registService")
    suspend fun registerService(
        @Body request: ServiceJoinIn
    ): Response<ServiceJoinResponse>

    @POST("/scm/system/appironexpress/v2/login")
    suspend fun clientLogin(
        @Body request: AppIronClientLoginRequest
    ): Response<AppIronClientLoginResponse>

    /**
     * Used by FranchiseStoreCall; the FranchiseStoreOut argument becomes the request body through
     * the Retrofit instance's converter.
     */
    @POST("api/test")
    suspend fun postFranchiseStore(
        @Body request: FranchiseStoreOut
    ): Response<FranchiseStoreResponse>

    /**
     * Takes a QrCheckResultRequest, while getFranchiseCpmCheckResult uses the separate
     * FranchiseQrCheckResultRequest type, so the two check calls are not interchangeable.
     */
    @POST("fcs/franchise/search/selectFranchiseQrCheckResult")
    suspend fun checkFranchiseQrResult(
        @Body request: QrCheckResultRequest
    ): Response<QrCheckResultResponse>

    @POST("fcs/franchise/main/interestfranchise/execInterestFranchise")
    suspend fun execInterestFranchise(
        @Body request: FavoriteFranchiseListRequest
    ): Response<FavoriteFranchiseListResponse>

    /**
     * Takes no body; getSigunguList and getEupMyeonDongList, in contrast, each require a request
     * object.
     */
    @POST("/scm/common/commonFunctions/selectLocationSidoList")
    suspend fun getSidoList(): Response<RegionSidoListResponse>

    @POST("scm/common/auth/checkEnableDevice")
    suspend fun checkEnableDevice(): Response<CheckEnableDeviceResponse>

    /**
     * Differs from getMarketListSearch in path, request type and response type.
     */
    @POST("/fcs/franchise/search/selectMarketList")
    suspend fun getMarketList(
        @Body request: RegionMarketListRequest
    ): Response<RegionMarketListResponse>

    @POST("ppm/member/balance/holdbalance/selectMemberHoldBalanceInsufficiencyYn")
    suspend fun getBalanceInsufficiency(
        @Body request: MerchantQrStatusRequest
    ): Response<MerchantQrStatusResponse>

    @POST("scm/common/auth/releaseService")
    suspend fun releaseService(
        @Body request: ServiceCancel
    ): Response<ServiceCancelResponse>

    @POST("/fcs/franchise/search/marketListSearch")
    suspend fun getMarketListSearch(
        @Body request: RegionRequest
    ): Response<RegionListResponse>

    /**
     * Write counterpart of getLocationAgreementStatus; LocationAgreementUpdateCall invokes it
     * through the repository.
     */
    @POST("mbr/member/management/membermanagement/updatePositionBasicTermsAgreeYn")
    suspend fun updatePositionBasicTermsAgree(
        @Body request: LocationAgreementStatusUpdateIn
    ): Response<LocationAgreementStatusUpdateResponse>

    /**
     * Posts a FranchiseListRequest to the selectFranchiseInquiryList path and returns
     * FranchiseResponse, types distinct from those of getFranchiseInquiryConditionList.
     */
    @POST("fcs/franchise/search/selectFranchiseInquiryList")
    suspend fun getFranchiseList(
        @Body request: FranchiseListRequest
    ): Response<FranchiseResponse>

    @POST("mbr/code/member/codeinformation/selectMemberCodeInformation")
    suspend fun getMemberCodeInformation(
        @Body request: QrCodeRequest
    ): Response<QrCodeResponse>

    @POST("fcs/franchise/search/selectFranchiseInquiryConditionList")
    suspend fun getFranchiseInquiryConditionList(
        @Body request: FranchiseInquiryListRequest
    ): Response<FranchiseInquiryListResponse>

    @POST("")
    suspend fun getMobileIdProfile(
    ): Response<MobileIdProfile>

    @POST("fcs/franchise/search/selectMyFranchiseQrYn")
    suspend fun getMyFranchiseQrYn(
        @Body request: BalanceStatusRequest
    ): Response<BalanceStatusResponse>

    @POST("mbr/member/management/membermanagement/selectPositionBasicTermsAgreeYn")
    suspend fun getLocationAgreementStatus(
        @Body request: LocationAgreementStatusIn
    ): Response<LocationAgreementStatusResponse>

    /**
     * Takes no body, like getSidoList, getGiftCardList and checkEnableDevice.
     */
    @POST("/scm/common/support/selectDisabilityNoticePopupInfo")
    suspend fun getDisabilityNotice(): Response<DisabilityNoticeInfoResponse>

    @POST("ppm/goods/settlement/goodssettlement/insertMpmSettlement")
    suspend fun submitQrPaymentStatus(
        @Body request: QrPaymentStatusRequest
    ): Response<QrPaymentStatusResponse>

    @POST("scm/common/auth/authSign")
    suspend fun authSign(
        @Body request: ServiceAuth
    ): Response<ServiceAuthResponse>

    /**
     * Rooted path, unlike checkFranchiseQrResult in the same fcs/franchise/search group.
     */
    @POST("/fcs/franchise/search/selectFranchiseCpmCheckResult")
    suspend fun getFranchiseCpmCheckResult(
        @Body request: FranchiseQrCheckResultRequest
    ): Response<FranchiseQrCheckResultResponse>
}
