/*
 * Function object that stores the chosen trade range, which also keys the trades cache.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

/** Trade-range setter lambda. */
internal class TradeRangeSetter(private val tradeRange: MutableState<String>) : (String) -> Unit {
    override fun invoke(range: String) { tradeRange.value = range }
}
