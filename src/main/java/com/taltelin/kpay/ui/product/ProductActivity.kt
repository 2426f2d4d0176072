package com.taltelin.kpay.ui.product

import android.os.Bundle
import com.taltelin.kpay.R
import com.taltelin.kpay.base.BaseActivity

class ProductActivity : BaseActivity() {

    override fun injectMembers(component: Any) =
        (component as ProductActivity_GeneratedInjector).injectProductActivity(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product)
    }
}
