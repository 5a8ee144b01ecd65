/*
 * String callback that discards whatever value it receives and does nothing else.
 */
package io.dalbeno.android.wallet.lending

internal object NoOpString2 : (String) -> Unit{
    override fun invoke(value: String) = Unit
}
