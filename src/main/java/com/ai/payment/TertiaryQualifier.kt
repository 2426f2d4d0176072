/*
 * Qualifier that tells apart bindings of the same type; BINARY retention hides it from reflection.
 */
package com.ai.payment

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class TertiaryQualifier
