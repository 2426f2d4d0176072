package com.taltelin.kpay.ui.location

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.databinding.ActivityLocationBinding
import com.taltelin.kpay.ui.location.fragment.LocationFragment

class LocationActivity : BaseActivity() {

    private val viewModel: LocationViewModel by lazyViewModel(LocationViewModel::class.java)

    private lateinit var binding: ActivityLocationBinding

    override fun injectMembers(component: Any) =
        (component as LocationActivity_GeneratedInjector).injectLocationActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationBinding.inflate(layoutInflater)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.navHostFragmentActivityMain, LocationFragment())
                .commit()
        }
    }
}
