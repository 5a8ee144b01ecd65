package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CompletableDeferred
import uniffi.dalbeno_wallet_ffi.OrdinalsBurnOffer

/**
 * Hands a burn offer to [askBurn] through the shared burn-ask state and
 * suspends until the user's choice comes back.
 */
internal class BurnAskLambda(
    private val burnAskState: MutableState<Pair<OrdinalsBurnOffer, CompletableDeferred<OrdinalsBurn.Choice>>?>,
) : suspend (OrdinalsBurnOffer) -> OrdinalsBurn.Choice {
    /**
     * Wrapping askBurn in a class lets the quote path take it as an ordinary suspend function
     * value.
     */
    override suspend fun invoke(offer: OrdinalsBurnOffer): OrdinalsBurn.Choice =
        burnAskState.askBurn(offer)
}
