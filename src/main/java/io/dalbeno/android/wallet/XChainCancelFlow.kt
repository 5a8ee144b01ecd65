package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

import uniffi.dalbeno_wallet_ffi.XChainExchangeFfi
import uniffi.dalbeno_wallet_ffi.XChainQuoteFfi
import uniffi.dalbeno_wallet_ffi.cancelXchain

internal suspend fun xChainCancelFlow(
    exchange: MutableState<XChainExchangeFfi?>,
    phase: MutableState<XChainPhase>,
    quote: MutableState<XChainQuoteFfi?>,
    amountInput: MutableState<String>,
) {
        try {
            // The state is reset only after cancelXchain returns; a throw leaves exchange, quote
            // and amount as they were.
            cancelXchain(exchange.value!!.exchangeId)
            phase.value = XChainPhase.ChoosePair
            exchange.value = null
            quote.value = null
            amountInput.value = ""
        } catch (e: Throwable) {
            // Errors are ignored; the current phase is kept.
        }
}
