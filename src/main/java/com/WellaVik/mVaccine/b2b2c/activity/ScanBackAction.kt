/*
 * Function0 callback that calls handleBackAction on the held ScanActivity instance.
 */
package com.WellaVik.mVaccine.b2b2c.activity

import kotlin.jvm.functions.Function0

internal class ScanBackAction(private val activity: ScanActivity) : Function0<Unit> {
	override fun invoke() {
		activity.handleBackAction()
	}
}
