/*
 * Suspending function object that flips its Boolean argument and returns it.
 */
package io.dalbeno.android.wallet

private object SwapHomeScreenNegate16 : suspend (Boolean) -> Boolean { override suspend fun invoke(it: Boolean): Boolean = !it }
