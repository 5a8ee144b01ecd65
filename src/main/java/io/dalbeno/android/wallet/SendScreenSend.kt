/*
 * Performs the send step for an already quoted BTC transaction. SendScreenSend captures the quote,
 * the wallet context and the screen's draft and form state at construction. Its call method
 * gathers the unsigned txids being approved and passes them, with that state, to outlivingSend,
 * whose block broadcasts the quote through broadcastBtcQuote.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.dalbeno.android.R
import io.dalbeno.android.ble.HwSignerHolder
import io.dalbeno.android.main.RealtimeViewModel
import uniffi.dalbeno_wallet_ffi.Addresses
import uniffi.dalbeno_wallet_ffi.FfiAddressKind
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimePool
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.broadcastSignedPsbt
import uniffi.dalbeno_wallet_ffi.ordinalsSendBtc
import uniffi.dalbeno_wallet_ffi.sendBtc
import uniffi.dalbeno_wallet_ffi.sendBtcOverwrite

/**
 * The State and MutableState fields are the caller's own holders, not copies, so they stay tied to
 * the screen's state.
 */
internal class SendScreenSend(
    private val stage: SendStage.Quoted,
    private val btcLabel: String,
    private val isHardware: Boolean,
    private val ctx: Context,
    private val network: FfiNetwork,
    private val addresses: Addresses?,
    private val realtimeVm: RealtimeViewModel,
    private val ffiKind: FfiAddressKind,
    private val ffiSubaccount: Int,
    private val markedForOverwrite: State<Set<String>>,
    private val live: State<RealtimeStateFfi?>,
    private val initialDraft: SendDraft,
    private val draftSlot: SendDraftSlot,
    private val draftKey: String,
    private val ownKey: MutableState<String>,
    private val recipient: MutableState<String>,
    private val asset: MutableState<SendAsset>,
    private val lpPoolsById: Map<String, RealtimePool>,
    private val amountBtc: MutableState<String>,
    private val ownMaybeSent: MutableState<SendsInFlight.Status.MaybeSent?>,
) {
    /**
     * Returns whatever string outlivingSend yields, and btcLabel also serves as its memo.
     */
    suspend fun call(): String {
        // Unsigned txids this send approves: one per ordinals tx, else the single quoted tx.
        val txids = stage.ordinals?.txs?.map { it.unsignedTxid }
            ?: listOf(stage.quote.unsignedTxid)
        // The txids are passed as ownUnsigned approval ids: two ordinals txs give a two-element
        // list, and a plain send gives one.
        return outlivingSend(
            initialDraft, draftSlot, ctx, draftKey, ownKey, recipient, asset, network,
            lpPoolsById, amountBtc, ownMaybeSent, ApproveIds(ownUnsigned = txids), memo = btcLabel
        ) {
            // markedForOverwrite and live are read inside this block, so their values are taken
            // when the block runs, not when call starts; toUInt keeps 0 as 0 but would turn -1
            // into 4294967295.
            broadcastBtcQuote(
                ctx, network, addresses, stage, btcLabel, isHardware, realtimeVm, ffiKind,
                ffiSubaccount.toUInt(), markedForOverwrite.value, live.value,
            )
        }
    }
}
