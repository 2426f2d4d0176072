package com.taltelin.kpay.ui.keypad

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quarira.transkey.ITransKeyActionListener
import com.quarira.transkey.TransKeyCtrl
import com.taltelin.kpay.databinding.ActivityKeypadBinding

/**
 * The app's keypad screen: the secure keypad in keypadContainer, its key overlays in keypadBalloon.
 * It is started with the keypad's intent extras (the keypad type under "mTK_keypadType", numbers by
 * default) and ends with the keypad's result: RESULT_OK with the encrypted input when done,
 * RESULT_CANCELED with the error, if any, when cancelled or refused. The first result ends it.
 */
class KeypadActivity : AppCompatActivity(), ITransKeyActionListener {
    private lateinit var binding: ActivityKeypadBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKeypadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val transKey = TransKeyCtrl(this)
        transKey.init(intent, binding.keypadContainer, binding.keypadBalloon)
        transKey.setTransKeyListener(this)
        transKey.showKeypad(intent.getIntExtra("mTK_keypadType", 4))
    }

    override fun done(data: Intent) {
        if (isFinishing) return
        setResult(RESULT_OK, data)
        finish()
    }

    override fun cancel(data: Intent) {
        if (isFinishing) return
        setResult(RESULT_CANCELED, data)
        finish()
    }
}
