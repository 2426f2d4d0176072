/*
 * Supplies a ViewModelProvider.Factory on demand by returning the given activity's default factory
 * on each invocation.
 */
package com.ai.payment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
