/*
 * Declares a suspend data-access contract whose methods line up by argument and payload type with
 * the KpayApiService endpoints. Each method returns Resource<T> instead of a Retrofit Response<T>,
 * so an implementation is where each HTTP result or failure becomes a Resource before reaching
 * callers. Names match one-to-one with two exceptions. runOcr has no endpoint in KpayApiService,
 * and passwordStatusCheck carries the same types as checkPasswordPersonalInfo under a different
 * name.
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

import retrofit2.http.Body

/**
 * Callers receive Resource values rather than Retrofit Response objects, so no retrofit2 response
 * type passes through this contract.
 */
interface KpayRepository2 {

    /**
     * 서비스 서명을 수행한다.
     */
    suspend fun authSign(
        request: ServiceAuth
    ): Resource<ServiceAuthResponse>

    /**
     * 서비스 등록을 수행한다.
     */
    suspend fun registerService(
        request: ServiceJoinIn
    ): Resource<ServiceJoinResponse>

    /**
     * 서비스 해지를 수행한다.
     */
    suspend fun releaseService(
        request: ServiceCancel
    ): Resource<ServiceCancelResponse>

    /**
     * No argument, mirroring the bodyless checkEnableDevice endpoint.
     */
    suspend fun checkEnableDevice(): Resource<CheckEnableDeviceResponse>

    /**
     * v1 login; clientLogin below targets the v2 endpoint.
     */
    suspend fun appIronLogin(
        request: AppIronLoginRequest
    ) : Resource<AppIronLoginResponse>

    /**
     * Takes AppIronClientLoginRequest, matching the v2 login endpoint in KpayApiService.
     */
    suspend fun clientLogin(
        request: AppIronClientLoginRequest
    ) : Resource<AppIronClientLoginResponse>

    /**
     * Declared without arguments, matching getMobileIdProfile in KpayApiService.
     */
    suspend fun getMobileIdProfile(): Resource<MobileIdProfile>

    /**
     * My가맹점QR가능여부 조회
     */
    suspend fun getMyFranchiseQrYn(
        request: BalanceStatusRequest
    ): Resource<BalanceStatusResponse>

    /**
     * 가맹점QR확인결과조회
     */
    suspend fun checkFranchiseQrResult(
        request: QrCheckResultRequest
    ): Resource<QrCheckResultResponse>

    /**
     * 가맹점 CPM 결제용 QR인식 결과 조회
     */
    suspend fun getFranchiseCpmCheckResult(
        request: FranchiseQrCheckResultRequest
    ): Resource<FranchiseQrCheckResultResponse>

    /**
     * 관심가맹점 등록 (삭제) 처리
     */
    suspend fun execInterestFranchise(
        request: FavoriteFranchiseListRequest
    ): Resource<FavoriteFranchiseListResponse>

    /**
     * Same request and response types as the selectFranchiseInquiryConditionList endpoint.
     */
    suspend fun getFranchiseInquiryConditionList(
        request: FranchiseInquiryListRequest
    ): Resource<FranchiseInquiryListResponse>

    /**
     * Has no matching endpoint in KpayApiService; OcrRequest and OcrResponse appear nowhere in
     * that interface.
     */
    suspend fun runOcr(
        request: OcrRequest
    ): Resource<OcrResponse>

    /**
     * Takes no request, unlike getSigunguList and getEupMyeonDongList.
     */
    suspend fun getSidoList(): Resource<RegionSidoListResponse>

    suspend fun getSigunguList(
        @Body request: RegionSigunguListRequest
    ): Resource<RegionSigunguListResponse>

    /**
     * Same types as the selectLocationEupMyeonDongList endpoint.
     */
    suspend fun getEupMyeonDongList(
        @Body request: RegionEupMyeonDongListRequest
    ): Resource<RegionEupMyeonDongListResponse>

    /**
     * 전통시장 정보 검색
     */
    suspend fun getMarketList(
        @Body request: RegionMarketListRequest
    ): Resource<RegionMarketListResponse>

    /**
     * Distinct from getMarketList: it takes RegionRequest and yields RegionListResponse.
     */
    suspend fun getMarketListSearch(
        @Body request: RegionRequest
    ): Resource<RegionListResponse>

    /**
     * 결재잔액 부족여부 조회
     */
    suspend fun getBalanceInsufficiency(
        request: MerchantQrStatusRequest
    ): Resource<MerchantQrStatusResponse>



    /**
     * No argument, matching the bodyless disability notice endpoint.
     */
    suspend fun getDisabilityNotice(): Resource<DisabilityNoticeInfoResponse>

    /**
     * 위치기반서비스 약관 동의 여부 조회
     */
    suspend fun getLocationAgreementStatus(
        request: LocationAgreementStatusIn
    ): Resource<LocationAgreementStatusResponse>

    /**
     * QR지급결재실적등록
     */
    suspend fun submitQrPaymentStatus(
        request: QrPaymentStatusRequest
    ): Resource<QrPaymentStatusResponse>

    /**
     * CPM결제 확인 조회
     */
    suspend fun searchCpmSettlementResult(
        request: QrPaymentSearchRequest
    ): Resource<QrPaymentSearchResponse>

    /**
     * 회원의 기프트 상품권 목록을 조회한다.
     */
    suspend fun getGiftCardList(): Resource<GiftCardListResponse>

    /**
     * Same request and response types as getMemberCodeInformation in KpayApiService.
     */
    suspend fun getMemberCodeInformation(
        request: QrCodeRequest
    ): Resource<QrCodeResponse>

    /**
     * FranchiseStoreCall calls the raw endpoint directly, getting a Response rather than this
     * Resource form.
     */
    suspend fun postFranchiseStore(
        request: FranchiseStoreOut
    ): Resource<FranchiseStoreResponse>

    /**
     * Same FranchiseListRequest and FranchiseResponse types as the selectFranchiseInquiryList
     * endpoint.
     */
    suspend fun getFranchiseList(
        request: FranchiseListRequest
    ): Resource<FranchiseResponse>

    /**
     * Mirrors checkTransactionResult in KpayApiService with identical types.
     */
    suspend fun checkTransactionResult(
        request: TransactionCheckResultIn
    ): Resource<TransactionCheckResultResponse>

    /**
     * Named differently from its endpoint, checkPasswordPersonalInfo, but carries the same
     * PasswordPersonalInfo request and response types.
     */
    suspend fun passwordStatusCheck(
        @Body request: PasswordPersonalInfo
    ): Resource<PasswordPersonalInfoResponse>

    /**
     * Resource form of the update that LocationAgreementUpdateCall issues directly as a Response.
     */
    suspend fun updatePositionBasicTermsAgree(
        request: LocationAgreementStatusUpdateIn
    ): Resource<LocationAgreementStatusUpdateResponse>

    /**
     * Resource form of the endpoint ConnectionImageInfoCall invokes directly.
     */
    suspend fun getConnectionImageInfo(
        @Body request: ConnectionImageInfoRequest
    ): Resource<ConnectionImageInfoResponse>

    /**
     * Unit payload, so the Resource carries no response data.
     */
    suspend fun testTimeout(): Resource<Unit>
}
