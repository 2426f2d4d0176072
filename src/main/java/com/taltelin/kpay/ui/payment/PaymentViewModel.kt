package com.taltelin.kpay.ui.payment

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ai.payment.KpayRepository2
import com.ai.payment.SearchDao
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseViewModel
import com.taltelin.kpay.model.BalanceStatusRequest
import com.taltelin.kpay.model.FranchiseQrCheckResultRequest
import com.taltelin.kpay.model.GiftCard
import com.taltelin.kpay.model.MerchantQrStatusRequest
import com.taltelin.kpay.model.OcrRequest
import com.taltelin.kpay.model.QrCheckResultRequest
import com.taltelin.kpay.model.QrCodeRequest
import com.taltelin.kpay.model.QrPaymentSearchData
import com.taltelin.kpay.model.QrPaymentSearchRequest
import com.taltelin.kpay.model.QrPaymentStatusRequest
import com.taltelin.kpay.model.TransactionCheckResultIn
import com.taltelin.kpay.network.NetworkHelper
import com.taltelin.kpay.network.Resource
import com.taltelin.kpay.onepass.setting.Config
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The payment screens' state: the payment code (QR or barcode) with its timer, the scans of a
 * franchise's QR and of a customer's code, the gift card to pay with and its balance, and the card
 * registration's OCR upload. Clicks that change the screen go to the host as an [Action].
 */
@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val networkHelper: NetworkHelper,
    private val repo: KpayRepository2,
    private val roomRepo: SearchDao,
): BaseViewModel() {

    enum class Action {
        CLOSE, QR_SCAN, QR_PAYMENT, FRANCHISE_QR_SCAN, GIFT_CARD_USE,
        DIRECT_INPUT, FILMING, VERTICAL_MODE, HORIZONTAL_MODE, REGISTERED
    }

    /** What the host screen is asked to do next; it sets this back to null once done. */
    val action = MutableLiveData<Action?>()

    /** A message (string resource) for the user; the host sets it back to null once shown. */
    val notice = MutableLiveData<Int?>()

    /** The payment code that the QR or barcode shows, null while there is none. */
    val paymentCode = MutableLiveData<String?>()
    val showBarcode = MutableLiveData(false)
    val remainSeconds = MutableLiveData(0)
    val paymentResult = MutableLiveData<QrPaymentSearchData?>()

    val giftCards = MutableLiveData<List<GiftCard>>(emptyList())
    val selectedGiftCard = MutableLiveData<GiftCard?>()
    val balanceShort = MutableLiveData(false)

    /** Whether a scan screen takes the next code the camera reads. */
    val scanning = MutableLiveData(true)
    val uploading = MutableLiveData(false)

    private var codeJob: Job? = null
    private var resumeScan = false

    /** On the way into the payment screen: the gift cards, and whether this member scans as a franchise. */
    fun start() {
        loadGiftCards()
        viewModelScope.launch {
            val franchise = repo.getMyFranchiseQrYn(BalanceStatusRequest())
            if (franchise.data?.dma_out?.resultYn == "Y") action.value = Action.FRANCHISE_QR_SCAN
        }
    }

    /**
     * Asks for a new payment code, shows it until it expires and meanwhile asks whether the
     * franchise has been paid with it.
     */
    fun requestPaymentCode() {
        stopPaymentCode()
        codeJob = viewModelScope.launch {
            val code = repo.getMemberCodeInformation(QrCodeRequest())
            val token = code.data?.cpmQrcdStlmTken.orEmpty()
            if (!code.ok() || token.isEmpty()) {
                fail(R.string.errorWhenCreatingBarcode, code)
                return@launch
            }
            paymentCode.value = token
            val search = QrPaymentSearchRequest(code.data!!.cpmDlngYmd, token)
            val settlement = launch {
                while (true) {
                    delay(SETTLEMENT_CHECK_MS)
                    val result = repo.searchCpmSettlementResult(search).data?.dma_out ?: continue
                    if (result.successYn == "Y") {
                        paid(result)
                        codeJob?.cancel()
                    }
                }
            }
            for (left in CODE_VALID_SECONDS downTo 1) {
                remainSeconds.value = left
                delay(1000)
            }
            settlement.cancel()
            paymentCode.value = null
            remainSeconds.value = 0
            notice.value = R.string.transaction_valid_time_expired
        }
    }

    fun stopPaymentCode() {
        codeJob?.cancel()
        paymentCode.value = null
        remainSeconds.value = 0
    }

    private fun paid(result: QrPaymentSearchData) {
        paymentCode.value = null
        remainSeconds.value = 0
        paymentResult.value = result
        notice.value = R.string.paymentCompleted
        loadGiftCards()
        action.value = Action.GIFT_CARD_USE
    }

    fun loadGiftCards() {
        viewModelScope.launch {
            val list = repo.getGiftCardList()
            if (!list.ok()) {
                fail(R.string.problem_occurs_for_process_request_and_try_after_a_while, list)
                return@launch
            }
            val cards = list.data!!.dma_out
            giftCards.value = cards
            val selected = selectedGiftCard.value?.let { old -> cards.find { it.gftcId == old.gftcId } }
            selectGiftCard(selected ?: cards.find { it.rprsGftcYn == "Y" } ?: cards.firstOrNull())
        }
    }

    /** The gift card to pay with, and whether its balance falls short (then it is charged). */
    fun selectGiftCard(card: GiftCard?) {
        selectedGiftCard.value = card
        balanceShort.value = false
        if (card == null) return
        viewModelScope.launch {
            val balance = repo.getBalanceInsufficiency(MerchantQrStatusRequest(card.gftcId))
            if (selectedGiftCard.value == card) balanceShort.value = balance.data?.dma_out?.resultYn == "Y"
        }
    }

    /** A franchise's QR read by the camera: checked, the transaction checked, then paid with the gift card. */
    fun onQrScanned(scanData: String) {
        if (scanning.value != true) return
        scanning.value = false
        viewModelScope.launch {
            val check = repo.checkFranchiseQrResult(QrCheckResultRequest(scanData))
            if (!check.ok()) return@launch failScan(check)
            val transaction = repo.checkTransactionResult(TransactionCheckResultIn())
            if (!transaction.ok()) return@launch failScan(transaction)
            val gftcId = selectedGiftCard.value?.gftcId.orEmpty()
            val payment = repo.submitQrPaymentStatus(QrPaymentStatusRequest(gftcId, scanData))
            if (!payment.ok()) return@launch failScan(payment)
            notice.value = R.string.paymentCompleted
            loadGiftCards()
            action.value = Action.GIFT_CARD_USE
        }
    }

    /** A customer's payment code read by the franchise's camera: its CPM payment is checked. */
    fun onFranchiseQrScanned(scanData: String) {
        if (scanning.value != true) return
        scanning.value = false
        viewModelScope.launch {
            val request = FranchiseQrCheckResultRequest(Config.getNowServiceIdDefault(), "", scanData)
            val check = repo.getFranchiseCpmCheckResult(request)
            if (!check.ok()) return@launch failScan(check)
            resumeScan = true
            notice.value = R.string.paymentCompleted
        }
    }

    private fun failScan(result: Resource<*>) {
        resumeScan = true
        fail(R.string.problem_occurs_for_process_request_and_try_after_a_while, result)
    }

    private fun fail(message: Int, result: Resource<*>) {
        Log.e(TAG, "request failed: ${result.message}")
        notice.value = message
    }

    /** The user has read the notice: a scan that failed, or a franchise's that passed, takes the next code. */
    fun onNoticeClosed() {
        notice.value = null
        if (resumeScan) {
            resumeScan = false
            scanning.value = true
        }
    }

    private fun Resource<*>.ok() = status == Resource.Status.SUCCESS && data != null

    fun onBtnCloseClick() {
        action.value = Action.CLOSE
    }

    fun onBtnDirectInputClick() {
        action.value = Action.DIRECT_INPUT
    }

    fun onClickBtnFilming() {
        action.value = Action.FILMING
    }

    /**
     * Sends the picture of the card to be registered to the OCR service.
     */
    fun requestOcr(image: File) {
        uploading.value = true
        viewModelScope.launch {
            val result = repo.runOcr(OcrRequest(image))
            uploading.value = false
            if (result.ok()) {
                action.value = Action.REGISTERED
            } else {
                fail(R.string.problem_occurs_for_process_request_and_try_after_a_while, result)
            }
        }
    }

    fun onClickVerticalMode() {
        action.value = Action.VERTICAL_MODE
    }

    fun onClickHorizontalMode() {
        action.value = Action.HORIZONTAL_MODE
    }

    fun onClickQrScan() {
        action.value = Action.QR_SCAN
    }

    fun onClickQrBarcode() {
        action.value = Action.QR_PAYMENT
    }

    fun onClickIvReload() {
        requestPaymentCode()
    }

    fun onClickBarcodeChange() {
        showBarcode.value = true
    }

    fun onClickQrChange() {
        showBarcode.value = false
    }

    companion object {
        private const val TAG = "PaymentViewModel"

        /** How long a payment code stands, and how often its payment is looked for meanwhile. */
        const val CODE_VALID_SECONDS = 180
        const val SETTLEMENT_CHECK_MS = 5000L
    }
}
