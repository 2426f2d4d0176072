package com.taltelin.kpay.ui.payment

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.taltelin.kpay.R

/** Shows each of the payment view model's notices in a dialog; closing it tells the view model. */
fun AppCompatActivity.showPaymentNotices(vm: PaymentViewModel) {
    vm.notice.observe(this) { message ->
        message ?: return@observe
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.btn_ok, null)
            .setOnDismissListener { vm.onNoticeClosed() }
            .show()
    }
}
