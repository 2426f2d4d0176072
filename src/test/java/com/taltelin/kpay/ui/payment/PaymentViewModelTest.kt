package com.taltelin.kpay.ui.payment

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ai.payment.KpayApiService
import com.ai.payment.KpayRepository
import com.ai.payment.OcrUploadService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.taltelin.kpay.R
import com.taltelin.kpay.app.`DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl`
import com.taltelin.kpay.app.MyApplication
import com.taltelin.kpay.network.NetworkHelper
import com.taltelin.kpay.ui.payment.PaymentViewModel.Action
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The payment view model's rules where the backend answers: a repository on a plain client (the
 * app's own stops at the blanked header) and a server that answers each path as the test sets.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val replies = ConcurrentHashMap<String, String>()
    private val bodies = CopyOnWriteArrayList<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                bodies += request.path + " " + request.body.readUtf8()
                val reply = replies.entries.find { request.path!!.endsWith(it.key) }
                return reply?.let { MockResponse().setBody(it.value) } ?: MockResponse().setResponseCode(500)
            }
        }
        start()
    }
    private val vm = PaymentViewModel(NetworkHelper(app), repository(),
        (app.generatedComponent() as `DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl`).provideRoomDBRepositoryProvider.get())

    private fun repository(): KpayRepository {
        val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
        return KpayRepository({ retrofit.create(KpayApiService::class.java) }, { retrofit.create(OcrUploadService::class.java) })
    }

    @After
    fun stop() = server.shutdown()

    private fun await(done: () -> Boolean) {
        for (tick in 1..250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun noGiftCards() {
        replies["selectQrSettlementGftcList"] = """{"dma_out":[]}"""
    }

    private fun code(token: String) {
        replies["selectMemberCodeInformation"] = """{"cpmQrcdStlmTken":"$token","cpmDlngYmd":"20240501"}"""
    }

    private fun settled(yn: String) {
        replies["selectCPMSettlementResultInquiry"] = """{"dma_out":{"successYn":"$yn","errCode":"","errMessage":"","stlmRet":"OK"}}"""
    }

    @Test
    fun paymentCodeCountsDownIsReloadedAndExpires() {
        code("CPM-1")
        settled("N")
        vm.requestPaymentCode()
        await { vm.paymentCode.value == "CPM-1" }
        assertEquals(PaymentViewModel.CODE_VALID_SECONDS, vm.remainSeconds.value)
        pass(60)
        assertEquals(PaymentViewModel.CODE_VALID_SECONDS - 60, vm.remainSeconds.value)
        await { bodies.any { it.contains("\"cpmQrcdStlmTken\":\"CPM-1\"") && it.contains("20240501") } }

        code("CPM-2")
        vm.onClickIvReload()
        await { vm.paymentCode.value == "CPM-2" }
        assertEquals(PaymentViewModel.CODE_VALID_SECONDS, vm.remainSeconds.value)
        pass(PaymentViewModel.CODE_VALID_SECONDS.toLong())
        assertNull(vm.paymentCode.value)
        assertEquals(0, vm.remainSeconds.value)
        assertEquals(R.string.transaction_valid_time_expired, vm.notice.value)
    }

    @Test
    fun paidCodeEndsAndShowsTheGiftCardsUsed() {
        code("CPM-1")
        settled("Y")
        noGiftCards()
        vm.requestPaymentCode()
        await { vm.paymentCode.value == "CPM-1" }
        pass(PaymentViewModel.SETTLEMENT_CHECK_MS / 1000)
        await { vm.paymentResult.value != null }
        assertEquals("OK", vm.paymentResult.value!!.stlmRet)
        assertNull(vm.paymentCode.value)
        assertEquals(R.string.paymentCompleted, vm.notice.value)
        assertEquals(Action.GIFT_CARD_USE, vm.action.value)
    }

    @Test
    fun giftCardsSelectTheRepresentativeAndItsShortBalance() {
        replies["selectQrSettlementGftcList"] = """{"dma_out":[
            {"srvcId":"S","gftcId":"G1","gftcNm":"Onnuri","gftcKindSeCd":"01","holdBlnc":"100","rprsGftcYn":"N","iconImgPath":""},
            {"srvcId":"S","gftcId":"G2","gftcNm":"Mobile","gftcKindSeCd":"02","holdBlnc":"0","rprsGftcYn":"Y","iconImgPath":""}]}"""
        replies["selectMemberHoldBalanceInsufficiencyYn"] = """{"dma_out":{"resultYn":"Y","errMsg":"","errMsgSub":""}}"""
        vm.loadGiftCards()
        await { vm.balanceShort.value == true }
        assertEquals("G2", vm.selectedGiftCard.value!!.gftcId)
        assertTrue(bodies.any { it.endsWith("{\"gftcId\":\"G2\"}") })
    }

    @Test
    fun franchiseMemberStartsOnTheFranchiseScan() {
        replies["selectMyFranchiseQrYn"] = """{"dma_out":{"resultYn":"Y","errMsg":"","errMsgSub":""}}"""
        vm.start()
        await { vm.action.value == Action.FRANCHISE_QR_SCAN }
    }

    @Test
    fun scannedQrIsCheckedThenPaidAndAFailedStepWaitsForTheUser() {
        vm.onQrScanned("QR-1")
        await { vm.notice.value == R.string.problem_occurs_for_process_request_and_try_after_a_while }
        vm.onQrScanned("QR-2")
        assertEquals(1, bodies.size)
        assertEquals(false, vm.scanning.value)
        vm.onNoticeClosed()
        assertEquals(true, vm.scanning.value)

        replies["selectFranchiseQrCheckResult"] = "{}"
        vm.onQrScanned("QR-1")
        await { bodies.size == 3 && vm.notice.value != null }
        assertTrue(bodies.last().contains("checkTrResult"))
        vm.onNoticeClosed()

        replies["checkTrResult"] = "{}"
        replies["insertMpmSettlement"] = "{}"
        noGiftCards()
        vm.onQrScanned("QR-1")
        await { vm.notice.value == R.string.paymentCompleted }
        assertTrue(bodies.any { it.contains("insertMpmSettlement") && it.contains("\"scanData\":\"QR-1\"") })
        assertEquals(Action.GIFT_CARD_USE, vm.action.value)
    }

    @Test
    fun franchiseScanChecksTheCustomersCode() {
        replies["selectFranchiseCpmCheckResult"] = "{}"
        vm.onFranchiseQrScanned("8801234567890")
        await { vm.notice.value == R.string.paymentCompleted }
        assertTrue(bodies.single().contains("\"scanData\":\"8801234567890\""))
        vm.onNoticeClosed()
        vm.onFranchiseQrScanned("8801234567891")
        await { bodies.size == 2 }
    }
}
