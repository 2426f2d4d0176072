/*
 * Binary-retained injection qualifier, marking a second, separate group of bindings.
 */
package com.ai.payment

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class KeypadOptions
