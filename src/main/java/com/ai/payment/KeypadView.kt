/*
 * Its one method builds a new RetryCallAdapterFactory on each call.
 */
package com.ai.payment

import com.taltelin.kpay.di.RetryCallAdapterFactory

class KeypadView {
    fun providesRetryCallAdapterFactory() = RetryCallAdapterFactory()
}
