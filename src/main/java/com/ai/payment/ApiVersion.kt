/*
 * Declares an annotation, kept at runtime, for functions and property accessors that carries an
 * integer level.
 */
package com.ai.payment

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ApiVersion(
    /* Version number, 1 by default. */
    val level: Int = 1
)
