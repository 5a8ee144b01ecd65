/*
 * Reads the asset, amount and trimmed recipient from Compose states when called, quotes the send,
 * and writes the outcome into stageState. Burn offers raised while quoting are answered through
 * burnAskState, which the UI shares.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.wallet.dieselfee.DieselBlock
import io.dalbeno.android.wallet.dieselfee.DieselNote
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.AlkaneId
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.OrdinalsBurnOffer
import uniffi.dalbeno_wallet_ffi.RealtimePool
import uniffi.dalbeno_wallet_ffi.estimateAlkaneSend
import uniffi.dalbeno_wallet_ffi.estimateHwBtcSend

/**
 * Quote the send and move to the confirm stage with an unsigned quote. A declined ordinals
 * burn goes to [burnDeclined]; any other failure goes to [dieselOrFail].
 */
internal suspend fun CoroutineScope.sendQuoteOrFail(
    isHardware: Boolean,
    hwEntry: KeyringStore.WalletEntry?,
    ctx: Context,
    network: FfiNetwork,
    fee: Float,
    ffiKind: FfiAddressKind?,
    ffiSubaccount: UInt,
    phrase: String?,
    addresses: Addresses,
    assetState: MutableState<SendAsset>,
    amountBtcState: MutableState<String>,
    recipientState: MutableState<String>,
    burnAskState: MutableState<Pair<OrdinalsBurnOffer, CompletableDeferred<OrdinalsBurn.Choice>>?>,
    stageState: MutableState<SendStage>,
    dieselBlock: DieselBlock,
    lpPoolsById: Map<String, RealtimePool>,
    dieselStartingState: MutableState<Boolean>,
    feeNoteState: MutableState<DieselNote?>,
) {
    try {
        // ffiKind!! throws before quoteSend runs if the kind is null, so that case reaches the
        // Throwable branch; hwEntry is forwarded only when isHardware is true.
        stageState.value = quoteSend(
            ctx, network, assetState.value, amountBtcState.value, recipientState.value.trim(), addresses,
            fee, ffiKind!!, ffiSubaccount, phrase ?: "", hwEntry.takeIf { isHardware }, lpPoolsById,
        ) { offer -> burnOfferChoice(burnAskState, offer) }
    } catch (declined: OrdinalsBurnDeclined) {
        // This catch must stay above the Throwable one, because Kotlin uses the first matching
        // catch and a decline would otherwise reach dieselOrFail.
        burnDeclined(ctx, stageState, declined)
    } catch (e: Throwable) {
        // Any other throwable, including coroutine cancellation, lands here with the original
        // phrase and fee.
        dieselOrFail(
            dieselBlock, ctx, stageState, addresses, network, recipientState, assetState, amountBtcState,
            lpPoolsById, dieselStartingState, feeNoteState, e, phrase, fee,
        )
    }
}
