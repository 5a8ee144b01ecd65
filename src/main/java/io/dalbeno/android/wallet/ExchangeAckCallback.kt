/*
 * Each checkbox change from ExchangeAckRow goes to the gate's tick, and the gate that tick returns
 * replaces the stored state.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class ExchangeAckCallback(private val exchangeAckState: MutableState<ExchangeAckGate>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        exchangeAckState.value = exchangeAckState.value.tick(it)
    }
}
