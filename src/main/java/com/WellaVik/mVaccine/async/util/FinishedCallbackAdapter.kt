/*
 * Bridges a Kotlin lambda to CommonUtil.CListener by passing each onFinished call's arguments to
 * it as received.
 */
package com.WellaVik.mVaccine.async.util

internal class FinishedCallbackAdapter(
    private val callback: Function2<String, Array<String>, Unit>,
) : CommonUtil.CListener {
    override fun onFinished(value: String, values: Array<String>) {
        callback.invoke(value, values)
    }
}
