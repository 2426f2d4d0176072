/*
 * Function0 callback that calls handleBackAction on the held UiScanActivity, passing that same
 * activity.
 */
package com.WellaVik.mVaccine.b2b2c.activity

import kotlin.jvm.functions.Function0

internal class UiScanBackAction(private val activity: UiScanActivity) : Function0<Unit> {
	override fun invoke() {
		activity.handleBackAction(activity)
	}
}
