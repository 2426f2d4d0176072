package com.taltelin.kpay.vaccine

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity

class VaccineActivity : BaseActivity() {

    private val viewModel: VaccineViewModel by lazyViewModel(VaccineViewModel::class.java)

    override fun injectMembers(component: Any) =
        (component as VaccineActivity_GeneratedInjector).injectVaccineActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vaccine)
    }
}
