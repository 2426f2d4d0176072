package com.taltelin.kpay.onepass

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.priretec.onepass.api.OnePassManager
import com.taltelin.kpay.base.BaseViewModel
import com.taltelin.kpay.onepass.setting.Config

/**
 * A login screen's OnePass job: registers or authenticates through the OnePass API and hands the result
 * (OnePass code, message) to the screen.
 */
open class OnePassViewModel : BaseViewModel() {

    val onePassResult = MutableLiveData<Pair<Int, String?>>()

    fun requestOnePass(context: Context, type: Int) {
        Config.request(context, type, object : OnePassManager.ResponseCallback {
            override fun onSuccess(extras: Bundle?) {
                onePassResult.value = OK to null
            }

            override fun onFailure(code: Int, msg: String?, extras: Bundle?) {
                onePassResult.value = code to msg
            }
        })
    }

    companion object {
        const val OK = 101200
    }
}

/** Ends a login screen with its OnePass result: a message, then RESULT_OK on success. */
fun Activity.showOnePassResult(result: Pair<Int, String?>) {
    val (code, msg) = result
    Toast.makeText(this, msg ?: code.toString(), Toast.LENGTH_SHORT).show()
    setResult(if (code == OnePassViewModel.OK) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    finish()
}
