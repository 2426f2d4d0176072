package com.taltelin.kpay.ui.location

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity
import com.taltelin.kpay.ui.location.fragment.LocationFragment

class LocationActivity : BaseActivity() {

    private val viewModel: LocationViewModel by lazyViewModel(LocationViewModel::class.java)

    override fun injectMembers(component: Any) =
        (component as LocationActivity_GeneratedInjector).injectLocationActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.navHostFragmentActivityMain, LocationFragment())
                .commit()
        }
    }
}
