/*
 * Suspending Boolean function object that returns the negation of its input.
 */
package io.dalbeno.android.wallet

private object SwapHomeScreenNegate13 : suspend (Boolean) -> Boolean { override suspend fun invoke(it: Boolean): Boolean = !it }
