/*
 * Suspending function object mapping each Boolean to its opposite value.
 */
package io.dalbeno.android.wallet

private object SwapHomeScreenNegate14 : suspend (Boolean) -> Boolean { override suspend fun invoke(it: Boolean): Boolean = !it }
