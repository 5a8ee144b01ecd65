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
 * Broadcasts a quoted send: a hardware signer session signs and broadcasts on the device path,
 * otherwise the FFI sends from the wallet's phrase.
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
    suspend fun call(): String {
        // Unsigned txids this send approves: one per ordinals tx, else the single quoted tx.
        val txids = stage.ordinals?.txs?.map { it.unsignedTxid }
            ?: listOf(stage.quote.unsignedTxid)
        return outlivingSend(
            initialDraft, draftSlot, ctx, draftKey, ownKey, recipient, asset, network,
            lpPoolsById, amountBtc, ownMaybeSent, ApproveIds(dedupeTxids = txids), label = btcLabel
        ) {
            if (isHardware) {
                // Hardware: sign the unsigned PSBT on the device, then broadcast it.
                val session = HwSignerHolder.current
                    ?: throw IllegalStateException(
                        ctx.getString(R.string.hw_sign_no_session)
                    )
                val signed = session.signPsbtTo(
                    stage.quote.psbtHex,
                    listOf(stage.recipient)
                )
                val broadcast = broadcastSignedPsbt(network, signed)
                // The recipient is recorded only after the broadcast returns, so a failed
                // broadcast never adds it to recent recipients.
                RecentRecipientsStore.record(ctx, FfiNetworkKey(network), stage.recipient)
                return@outlivingSend broadcast
            }
            // The phrase path needs loaded addresses: the taproot address keys the ordinals ignore
            // store, and the segwit address is passed to sendBtc.
            val phraseAccount = addresses ?: throw IllegalStateException(
                ctx.getString(R.string.send_no_wallet_loaded)
            )
            // No outpoints are marked for overwrite on this path.
            val marked: List<String> = emptyList()
            if (marked.isNotEmpty()) {
                // OVERWRITE GUARD: refuse marked outpoints that are not allowed
                // for the wallet's own addresses; clear those marks before throwing.
                val safe = setOf(phraseAccount.segwit, phraseAccount.taproot,
                    phraseAccount.nestedSegwit, phraseAccount.legacy).filter { it.isNotEmpty() }.toSet()
                val height = live.value?.metashrewHeight ?: 0uL
                val bad = marked.filter { markedTxid ->
                    !OverwriteMarkCheck.allowedForTxid(network, markedTxid, safe, height)
                }
                if (bad.isNotEmpty()) {
                    realtimeVm.clearMarks(ctx, network, bad)
                    throw IllegalStateException(
                        ctx.getString(R.string.send_overwrite_mark_unsafe)
                    )
                }
            }
            val ordinals = stage.ordinals
            if (ordinals != null) {
                // Return the last txid of the ordinals send.
                val ignored = OrdinalsBurn.followUpIgnored(
                    OrdinalsIgnoreStore.load(ctx, network, phraseAccount.taproot),
                    stage.burnIds
                ).toList()
                val txids = ordinals.txs.map { it.unsignedTxid }
                val broadcast = ordinalsSendBtc(
                    network, stage.phrase, stage.recipient, stage.amountSats,
                    stage.feeRate, ffiKind, ffiSubaccount, ignored, txids
                )
                RecentRecipientsStore.record(ctx, FfiNetworkKey(network), stage.recipient)
                // The result is the txid of the last transaction in the list; an empty result list
                // would throw NoSuchElementException here.
                return@outlivingSend broadcast.last()
            }
            // Marked outpoints go through the overwrite send; otherwise the normal send.
            val txid: String = try {
                if (marked.isNotEmpty()) {
                    sendBtcOverwrite(
                        network, stage.phrase, stage.recipient,
                        stage.amountSats, stage.feeRate, ffiKind, ffiSubaccount,
                        marked,
                        stage.quote.unsignedTxid
                    )
                } else {
                    sendBtc(
                        network, stage.phrase, phraseAccount.segwit,
                        stage.recipient, stage.amountSats, stage.feeRate, ffiKind, ffiSubaccount,
                        stage.quote.unsignedTxid
                    )
                }
            } catch (t: Throwable) {
                // A throwable with no message falls back to the generic send error string.
                val cause = t.message ?: ctx.getString(R.string.send_unknown_error)
                // The FFI error is matched by substring, case-insensitively, so any message
                // containing RequiredPrevoutMissing gets the dedicated string.
                val msg = if (cause.contains("RequiredPrevoutMissing", ignoreCase = true)) {
                    ctx.getString(R.string.send_overwrite_prevout_missing)
                } else { cause }
                // The original throwable is kept as the cause, so the FFI error stays available
                // behind the user-facing message.
                throw RuntimeException(msg, t)
            }
            if (marked.isNotEmpty()) {
                // The marks were consumed by this send.
                realtimeVm.clearMarks(ctx, network, marked)
            }
            // As on the other paths, this runs only after the send returned a txid.
            RecentRecipientsStore.record(ctx, FfiNetworkKey(network), stage.recipient)
            txid
        }
    }
}
