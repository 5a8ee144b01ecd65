/*
 * Cancels the current exchange through cancelXchain and, only on success, resets the screen state
 * to pair selection with exchange, quote, amount and error cleared. A null exchange makes the !!
 * throw, which is caught like any other failure and leaves the state unchanged.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

import uniffi.dalbeno_wallet_ffi.XChainExchangeFfi
import uniffi.dalbeno_wallet_ffi.XChainQuoteFfi
import uniffi.dalbeno_wallet_ffi.cancelXchain

internal suspend fun xChainCancelFlow(
    exchange: MutableState<XChainExchangeFfi?>,
    phase: MutableState<XChainPhase>,
    quote: MutableState<XChainQuoteFfi?>,
    amountInput: MutableState<String>,
    loadError: MutableState<String?>,
) {
        try {
            cancelXchain(exchange.value!!.exchangeId)
            phase.value = XChainPhase.ChoosePair
            exchange.value = null
            quote.value = null
            amountInput.value = ""
            loadError.value = null
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown so the caller stops, instead of being shown as an
            // error.
            throw e
        } catch (e: Throwable) {
            // The error is shown below the deposit; the current phase is kept.
            loadError.value = e.message ?: "cancel error"
        }
}
