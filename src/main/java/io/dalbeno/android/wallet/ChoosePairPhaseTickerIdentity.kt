/*
 * Returns the given ticker string unchanged, typed as Any.
 */
package io.dalbeno.android.wallet

internal object ChoosePairPhaseTickerIdentity : Function1<String, Any> {
    override fun invoke(it: String): Any = it
}
