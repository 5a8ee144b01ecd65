/*
 * Renders the field rows of a transaction's detail view: txid, status, block data for confirmed
 * transactions, fee and size once a detail is loaded, and net BTC change. The pending flag decides
 * the status until detailState holds a TxDetail.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.TxDetail

@Composable
internal fun TxDetailFieldsContent(
    txid: String,
    ctx: android.content.Context,
    scope: kotlinx.coroutines.CoroutineScope,
    pending: Boolean,
    block: ULong,
    timestamp: Long,
    btcDelta: Long,
    detailState: MutableState<TxDetail?>,
    liveState: State<RealtimeStateFfi?>,
) {
    FieldRow("txid", txid, mono = true, copyable = true, ctx = ctx, scope = scope)
    // Colour is danger for "reverted", and fire for "indexing", "pending" or a pending tx.
    // Otherwise it is emerald, even when a loaded detail's status is something else.
    FieldRow("Status", (detailState.value?.let { overallStatusLabel(it.overallStatus) } ?: (if (pending) "pending · mempool" else "confirmed")), (if (detailState.value?.overallStatus == "reverted") io.dalbeno.android.ui.danger else if (detailState.value?.overallStatus == "indexing") io.dalbeno.android.ui.fire else if (detailState.value?.overallStatus == "pending") io.dalbeno.android.ui.fire else if (pending) io.dalbeno.android.ui.fire else io.dalbeno.android.ui.emerald))
    if (!pending) {
        FieldRow("Block", ("#" + block))
        FieldRow("Block time", formatTimestamp(timestamp))
    }
    // With no detail loaded, neither Fee nor Size is shown.
    detailState.value?.let { d ->
        // An all-empty detail means the indexer has not processed the tx yet.
        if ((d.feeSats == 0UL) && (d.sizeBytes == 0u) && (d.inputs.isEmpty()) && (d.outputs.isEmpty())) {
            FieldRow("Fee", stringResource(io.dalbeno.android.R.string.tx_detail_pending_indexing_value), io.dalbeno.android.ui.textMuted)
        } else {
            FieldRow("Fee", ("${formatNumber(d.feeSats) + " sat"}"), usd = usdEquivalentFromSats(liveState.value, d.feeSats.toLong()))
            FieldRow("Size", ("${d.sizeBytes.toString() + " vB"}"))
        }
    }
    // USD uses the absolute delta and only when it is nonzero. For example, -1500 sat shows in
    // danger and is priced as 1500 sat.
    FieldRow("Net BTC delta", formatSatsDeltaDetail(btcDelta), (if (btcDelta > 0L) io.dalbeno.android.ui.emerald else if (btcDelta < 0L) io.dalbeno.android.ui.danger else io.dalbeno.android.ui.textMuted), mono = true, usd = (if (btcDelta != 0L) usdEquivalentFromSats(liveState.value, kotlin.math.abs(btcDelta)) else null))
}
