/*
 * Declares a class that has no members and whose private constructor permits no instances.
 */
package com.ai.payment

class NonInstantiable private constructor()
