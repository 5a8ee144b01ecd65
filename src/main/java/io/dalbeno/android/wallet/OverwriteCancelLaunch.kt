/*
 * Broadcasts a quoted cancel that replaces a transaction, and reports the outcome through Compose
 * state holders. overwriteCardCancel builds an OverwriteCancelLaunch and invokes it inside a
 * coroutineScope. The launch passes three lambdas to sendOutlivingScreen: the approval and
 * broadcast, the follow-up for the broadcast txid, and the onCancelled callback. On both success
 * and failure quoteState ends null and cancellingState ends false.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import io.dalbeno.android.main.RealtimeViewModel
import kotlinx.coroutines.CoroutineScope
import uniffi.dalbeno_wallet_ffi.CancelQuote
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.broadcastCancel

private class OverwriteCancelLaunch(
    private val ctx: Context,
    private val network: FfiNetwork,
    private val quote: CancelQuote,
    private val txid: String,
    private val phrase: String,
    private val hex: String,
    private val rate: Float,
    private val quotedSubaccountState: MutableState<UInt>,
    private val realtimeVm: RealtimeViewModel,
    private val handOffGate: HandOffGate,
    private val onCancelled: () -> Unit,
    private val quoteState: MutableState<CancelQuote?>,
    private val actionErrState: MutableState<String?>,
    private val cancellingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Both the success path and the catch path clear quoteState, so a quote that has been used
     * stays out of this state whatever the result.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val label = ctx.getString(R.string.tx_detail_overwrite_cancel_label)
            sendOutlivingScreen(
                {
                    // Approval covers only the quote's unsigned txid. The callback records the
                    // result's first txid, or null if it has none, under replacementKey(txid). For
                    // example, txid "ab" gives the key "replace:ab".
                    approveClassified(
                        ctx, network, ApproveIds(ownUnsigned = listOf(quote.unsignedTxid)), label,
                        { v -> SendsInFlight.maybeSent(replacementKey(txid), v.txids.firstOrNull()) },
                    ) { broadcastCancel(network, phrase, hex, rate, quotedSubaccountState.value, quote.unsignedTxid) }
                },
                { broadcastTxid ->
                    TxHistory.record(ctx, network, broadcastTxid, label)
                    // The mark is cleared on the transaction being replaced, not on the broadcast
                    // txid.
                    realtimeVm.unmarkForOverwrite(ctx, network, txid)
                },
                { handOffGate.run { runCatching { onCancelled() } } },
            )
            quoteState.value = null
        } catch (e: Throwable) {
            // A `ClassifiedApproveException` means an uncertain broadcast;
            // show the localized "maybe sent" body instead of its bare
            // message. Anything else keeps its message.
            actionErrState.value = (e as? ClassifiedApproveException)
                ?.let { ctx.getString(R.string.ios_send_maybe_sent_body) }
                ?: e.message ?: "cancel failed"
            quoteState.value = null
        } finally {
            // This runs after the try or the catch, so the cancelling flag is lowered even if
            // building the error message throws.
            cancellingState.value = false
        }
    }
}

/** SendsInFlight key of the replacement (cancel or speed-up) of [txid]. */
internal fun replacementKey(txid: String): String = "replace:$txid"

/** Broadcasts the quoted cancel of [txid]; see [OverwriteCancelLaunch]. */
internal suspend fun overwriteCardCancel(
    ctx: Context,
    net: FfiNetwork,
    quote: CancelQuote,
    txid: String,
    phrase: String,
    rawHex: String,
    quotedRate: Float,
    quotedSubaccountState: MutableState<UInt>,
    realtimeVm: RealtimeViewModel,
    handOffGate: HandOffGate,
    onCancelled: () -> Unit,
    quoteState: MutableState<CancelQuote?>,
    actionErrState: MutableState<String?>,
    cancellingState: MutableState<Boolean>,
) = kotlinx.coroutines.coroutineScope {
    // coroutineScope returns only after this invocation, including its catch and finally, has
    // completed.
    OverwriteCancelLaunch(
        ctx, net, quote, txid, phrase, rawHex, quotedRate, quotedSubaccountState, realtimeVm,
        handOffGate, onCancelled, quoteState, actionErrState, cancellingState,
    ).invoke(this)
}
