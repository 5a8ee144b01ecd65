/*
 * Sends a quoted alkane transaction through outlivingSend. It hands over the draft, its slot, the
 * shared form states and a submit lambda that broadcasts the quote. The caller's states are
 * forwarded unchanged. run returns whatever string outlivingSend gives back.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimePool
import uniffi.dalbeno_wallet_ffi.sendAlkane

/** Alkane send, quoted stage. Approves the quoted unsigned tx and
 *  broadcasts it through outlivingSend, so the broadcast is not tied
 *  to the Send dialog. */
internal class OutlivingSendTask(
    private val stage: SendStage,
    private val draftKey: String,
    private val addresses: Addresses?,
    private val ctx: Context,
    private val network: FfiNetwork,
    private val ffiKind: FfiAddressKind,
    private val ffiSubaccount: UInt,
    private val exchangeAck: MutableState<ExchangeAckGate>,
    private val initialDraft: SendDraft,
    private val draftSlot: SendDraftSlot,
    private val alkaneLabel: String,
    private val ownKey: MutableState<String>,
    private val recipient: MutableState<String>,
    private val asset: MutableState<SendAsset>,
    private val lpPoolsById: Map<String, RealtimePool>,
    private val amountBtc: MutableState<String>,
    private val ownMaybeSent: MutableState<SendsInFlight.Status.MaybeSent?>,
) {
    /**
     * Suspends until outlivingSend returns, so it must be called from a coroutine.
     */
    suspend fun run(): String {
        // The cast throws unless the stage is QuotedAlkane, so run is only valid in that stage.
        val quoted = stage as SendStage.QuotedAlkane
        // Only the quote's unsigned txid is listed as an approved id, and the alkane label doubles
        // as the memo. submit reads exchangeAck.value when it is invoked, not when run starts, so
        // a later checkbox tick is still seen.
        return outlivingSend(
            draft = initialDraft,
            slot = draftSlot,
            context = ctx,
            key = draftKey,
            formKey = ownKey,
            recipient = recipient,
            asset = asset,
            network = network,
            pools = lpPoolsById,
            amount = amountBtc,
            maybeSent = ownMaybeSent,
            ids = ApproveIds(ownUnsigned = listOf(quoted.quote.unsignedTxid)),
            memo = alkaneLabel,
            submit = {
                broadcastAlkaneQuote(
                    ctx, network, addresses, quoted, alkaneLabel, ffiKind, ffiSubaccount,
                    exchangeAck.value.recipientNotExchange,
                )
            },
        )
    }
}
