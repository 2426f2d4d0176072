/*
 * Adapts a ResultLogActivity into a Function0 callback that forwards to the class's static back
 * handler.
 */
package com.WellaVik.mVaccine.b2b2c.activity

import kotlin.jvm.functions.Function0

internal class ResultLogBackAction(private val activity: ResultLogActivity) : Function0<Unit> {
	override fun invoke() {
		ResultLogActivity.handleBackAction(activity)
	}
}
