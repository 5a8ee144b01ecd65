/*
 * Hands an ordinals burn offer to askBurn on the shared state that pairs an offer with a deferred
 * Choice, returning askBurn's result.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import kotlin.Pair
import kotlinx.coroutines.CompletableDeferred
import uniffi.dalbeno_wallet_ffi.OrdinalsBurnOffer

internal suspend fun burnOfferChoice(
    burnAskState: MutableState<Pair<OrdinalsBurnOffer, kotlinx.coroutines.CompletableDeferred<OrdinalsBurn.Choice>>?>,
    offer: OrdinalsBurnOffer,
): OrdinalsBurn.Choice = burnAskState.askBurn(offer)
