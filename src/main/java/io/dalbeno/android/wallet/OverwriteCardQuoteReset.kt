/*
 * Click action that sets the shared quote state to null, so anything reading `quoteState` sees no
 * current cancel quote.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.CancelQuote

/**
 * Clears the current cancel quote.
 */
internal class OverwriteCardQuoteReset(
    private val quoteState: MutableState<CancelQuote?>,
) : () -> Unit {
    override fun invoke() {
        setOverwriteQuote(quoteState, null)
    }
}
