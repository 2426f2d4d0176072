/*
 * Wraps a BackgroundScanActivity as a no-argument callback that runs the activity's static back
 * handler.
 */
package com.WellaVik.mVaccine.b2b2c.activity

import kotlin.jvm.functions.Function0

internal class BackgroundScanBackAction(private val activity: BackgroundScanActivity) :
	Function0<Unit> {
	override fun invoke() {
		BackgroundScanActivity.handleBackAction(activity)
	}
}
