package com.taltelin.kpay.ui.payment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.view.CameraController
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.taltelin.kpay.R
import com.taltelin.kpay.app.MyApplication
import com.taltelin.kpay.mlkit.GraphicOverlay
import com.taltelin.kpay.model.GiftCard
import com.taltelin.kpay.ui.main.MainActivity
import com.taltelin.kpay.ui.payment.fragment.FranchiseQrScanFragment
import com.taltelin.kpay.ui.payment.fragment.QrScanFragment
import com.taltelin.kpay.ui.payment.registration.PaymentRegistrationActivity
import com.taltelin.kpay.ui.payment.registration.fragment.PaymentRegistrationVertical
import java.io.File
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The payment screens from the app's start (main's kpay:// links): every backend request stops at
 * the blanked header, so each job ends in the error notice; the camera sees the picture file the
 * test names, ML Kit's scanner reads it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentScreensTest {

    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val server = MockWebServer()
    private val problem = app.getString(R.string.problem_occurs_for_process_request_and_try_after_a_while)

    @Before
    fun backend() {
        server.start()
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("", server.url("/").toString()).commit()
    }

    @After
    fun stop() {
        System.clearProperty(CameraController.PICTURE_PROPERTY)
        server.shutdown()
    }

    private fun await(done: () -> Boolean) {
        for (tick in 1..200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Follows a kpay:// link in main's page to the screen it opens. */
    private fun <A : Activity> fromMain(link: String, type: Class<A>): A {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val web = main.findViewById<WebView>(R.id.webBrowser)
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun <V : View> Activity.find(id: Int): V = findViewById<V>(id)!!

    private fun vm(activity: FragmentActivity) = ViewModelProvider(activity)[PaymentViewModel::class.java]

    private fun notices() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .map { it.findViewById<TextView>(android.R.id.message)!!.text.toString() }

    private fun closeNotices() {
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach(Dialog::dismiss)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The camera's picture: [value] as a QR or barcode, written where the stand-in camera looks. */
    private fun cameraSees(value: String, format: BarcodeFormat, width: Int, height: Int) {
        val matrix = MultiFormatWriter().encode(value, format, width, height)
        val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }
        val file = File.createTempFile("camera", ".png")
        file.outputStream().use { Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty(CameraController.PICTURE_PROPERTY, file.path)
    }

    private fun decode(view: ImageView): String {
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    private fun drawn(overlay: GraphicOverlay): Boolean {
        val bitmap = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888)
        overlay.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return pixels.any { it != 0 }
    }

    @Test
    fun paymentCodeRequestStopsAtTheBlankedHeader() {
        val payment = fromMain("kpay://payment", PaymentActivity::class.java)
        await { app.getString(R.string.errorWhenCreatingBarcode) in notices() }
        assertTrue(problem in notices())
        assertEquals(View.GONE, payment.find<View>(R.id.flCardNumberQr).visibility)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun codeShowsAsQrOrBarcodeWithItsTime() {
        val payment = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val vm = vm(payment)
        await { notices().size >= 2 }
        vm.paymentCode.value = "8801234567890"
        vm.remainSeconds.value = 75
        assertEquals("8801234567890", decode(payment.find(R.id.ivCardNumberQr)))
        assertEquals("01:15", payment.find<TextView>(R.id.tvTimer).text.toString())

        payment.find<View>(R.id.clBarcodeChange).performClick()
        assertEquals(View.GONE, payment.find<View>(R.id.flCardNumberQr).visibility)
        assertEquals(View.VISIBLE, payment.find<View>(R.id.clQrChange).visibility)
        assertEquals("8801234567890", decode(payment.find(R.id.ivCardNumberBarcode)))
        payment.find<View>(R.id.clQrChange).performClick()
        assertEquals(View.VISIBLE, payment.find<View>(R.id.flCardNumberQr).visibility)

        payment.find<View>(R.id.ivClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(payment.isFinishing)
    }

    @Test
    fun qrScanReadsTheFranchiseQrAndItsCheckStops() {
        cameraSees("FRANCHISE-QR-1", BarcodeFormat.QR_CODE, 200, 200)
        val payment = fromMain("kpay://payment", PaymentActivity::class.java)
        val vm = vm(payment)
        await { notices().size >= 2 }
        closeNotices()
        payment.find<View>(R.id.tvQrBarcode).performClick()
        await { payment.supportFragmentManager.fragments.any { it is QrScanFragment } }

        await { vm.scanning.value == false && notices().size == 3 }
        assertEquals(problem, notices().last())
        assertTrue(drawn(payment.find(R.id.graphicOverlay)))
        closeNotices()
        // once the notice is closed the camera's next frame is read, and its check fails again
        await { notices().size == 4 }
        assertEquals(0, server.requestCount)
    }

    @Test
    fun franchiseScanReadsTheCustomersBarcodeAndItsCheckStops() {
        cameraSees("8801234567890", BarcodeFormat.CODE_128, 240, 80)
        val payment = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val vm = vm(payment)
        vm.action.value = PaymentViewModel.Action.FRANCHISE_QR_SCAN
        await { payment.supportFragmentManager.fragments.any { it is FranchiseQrScanFragment } }
        await { vm.scanning.value == false && problem in notices() }
        assertTrue(drawn(payment.find(R.id.graphicOverlay)))
    }

    @Test
    fun giftCardSheetsChooseAndShowTheCards() {
        val payment = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val vm = vm(payment)
        await { notices().size >= 2 }
        closeNotices()
        val first = GiftCard("S", "G1", "Onnuri", "01", "10000", "N", "")
        val second = GiftCard("S", "G2", "Mobile Onnuri", "02", "5000", "Y", "")
        vm.giftCards.value = listOf(first, second)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val cards = sheet.findViewById<RecyclerView>(R.id.cardRecyclerView)!!
        assertEquals(2, cards.adapter!!.itemCount)
        cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(second, vm.selectedGiftCard.value)
        assertEquals("Mobile Onnuri", sheet.findViewById<TextView>(R.id.tvSelectedGiftTitle)!!.text.toString())

        sheet.findViewById<View>(R.id.tvSelectedGiftTitle)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = ShadowDialog.getLatestDialog() as BottomSheetDialog
        popup.findViewById<RecyclerView>(R.id.rvBodyList)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        popup.findViewById<View>(R.id.btnSend)!!.performClick()
        assertEquals(first, vm.selectedGiftCard.value)
        assertEquals(false, popup.isShowing)

        vm.action.value = PaymentViewModel.Action.GIFT_CARD_USE
        shadowOf(Looper.getMainLooper()).idle()
        val use = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val row = use.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(1)!!.itemView as android.view.ViewGroup
        assertTrue(texts(row).containsAll(listOf("Mobile Onnuri", "5000")))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun registrationCapturesTheCardAndItsUploadStopsAtTheBlankedMediaType() {
        val registration = fromMain("kpay://card", PaymentRegistrationActivity::class.java)
        registration.find<View>(R.id.btnFilming).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, registration.find<View>(R.id.ivCapture).visibility)

        cameraSees("CARD 1234", BarcodeFormat.QR_CODE, 320, 200)
        registration.find<View>(R.id.btnFilming).performClick()
        await { problem in notices() }
        val captured = registration.find<ImageView>(R.id.ivCapture)
        assertEquals(View.VISIBLE, captured.visibility)
        assertEquals("CARD 1234", decode(captured))
        assertTrue(File(app.cacheDir, "ocr_card.jpg").length() > 0)
        assertEquals(View.GONE, registration.find<View>(R.id.flLoading).visibility)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun registrationModesSwitchAndItEndsByDirectInput() {
        val registration = Robolectric.buildActivity(PaymentRegistrationActivity::class.java).setup().get()
        val toVertical = registration.find<View>(R.id.llMode).let { (it as android.view.ViewGroup).getChildAt(0) }
        toVertical.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val vertical = registration.supportFragmentManager.fragments.single()
        assertTrue(vertical is PaymentRegistrationVertical)
        (vertical.requireView().findViewById<View>(R.id.llMode) as android.view.ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(registration.supportFragmentManager.fragments.find { it is PaymentRegistrationVertical })

        registration.find<View>(R.id.btnDirectInput).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(registration.isFinishing)
        assertEquals(PaymentRegistrationActivity.RESULT_DIRECT_INPUT, shadowOf(registration).resultCode)
    }
}
