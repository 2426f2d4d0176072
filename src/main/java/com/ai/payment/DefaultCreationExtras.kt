/*
 * Supplies CreationExtras on demand: the given function's result when a function was provided,
 * otherwise the activity's defaultViewModelCreationExtras.
 */
package com.ai.payment

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtras(
    private val function: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = function?.invoke() ?: activity.defaultViewModelCreationExtras
}
