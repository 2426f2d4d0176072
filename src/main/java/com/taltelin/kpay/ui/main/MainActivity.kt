package com.taltelin.kpay.ui.main

import android.os.Bundle
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityMainBinding

class MainActivity : BaseActivity() {

    private val viewModel: MainViewModel by lazyViewModel(MainViewModel::class.java)

    private lateinit var binding: ActivityMainBinding

    override fun injectMembers(component: Any) =
        (component as MainActivity_GeneratedInjector).injectMainActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
