/*
 * Singleton String callback that discards its argument with no effect.
 */
package io.dalbeno.android.wallet

private object SwapHomeScreenIgnoreString2 : (String) -> Unit { override fun invoke(it: String) {} }
