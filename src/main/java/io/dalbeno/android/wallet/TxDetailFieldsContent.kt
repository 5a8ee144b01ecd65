package io.dalbeno.android.wallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi
import uniffi.dalbeno_wallet_ffi.TxDetail

internal class TxDetailFieldsContent(
    private val txid: String,
    private val ctx: android.content.Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val pending: Boolean,
    private val block: ULong,
    private val timestamp: Long,
    private val btcDelta: Long,
    private val detailState: MutableState<TxDetail?>,
    private val liveState: State<RealtimeStateFfi?>,
) : Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(
        p0: Composer,
        p1: Int,
    ) {
        // When the change bits mark no argument as changed and the composer is skipping, the whole
        // group is skipped and no rows are re-emitted.
        if ((p1 and 0b1011) == 0b0010 && (p0.skipping)) {
            p0.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1358872317, p1, -1, "io.dalbeno.android.wallet.TxDetailScreen.<anonymous>.<anonymous>.<anonymous> (TxDetailScreen.kt:320)")
        }
        FieldRow("txid", txid, 0L, true, true, ctx, scope, null, p0, 2_386_950, 0b1000_0100)
        // Once detail is loaded, its overallStatus sets the label and colour: reverted uses
        // danger, indexing and pending use fire. Without detail, the pending flag picks "pending ·
        // mempool" in fire or "confirmed" in emerald.
        FieldRow("Status", (detailState.value?.let { overallStatusLabel(it.overallStatus) } ?: (if (pending) "pending · mempool" else "confirmed")), (if (detailState.value?.overallStatus == "reverted") io.dalbeno.android.ui.danger else if (detailState.value?.overallStatus == "indexing") io.dalbeno.android.ui.fire else if (detailState.value?.overallStatus == "pending") io.dalbeno.android.ui.fire else if (pending) io.dalbeno.android.ui.fire else io.dalbeno.android.ui.emerald), false, false, null, null, null, p0, 6, 0b1111_1000)
        // Block rows appear only for confirmed transactions; block 840000 shows as "#840000".
        if (!pending) {
            FieldRow("Block", ("#" + block), 0L, false, false, null, null, null, p0, 6, 0b1111_1100)
            FieldRow("Block time", formatTimestamp(timestamp), 0L, false, false, null, null, null, p0, 6, 0b1111_1100)
        }
        // Fee and size rows are absent until detailState holds a value.
        detailState.value?.let { d ->
            // An all-empty detail means the indexer has not processed the tx yet.
            if ((d.feeSats == 0UL) && (d.sizeBytes == 0u) && (d.inputs.isEmpty()) && (d.outputs.isEmpty())) {
                FieldRow("Fee", stringResource(io.dalbeno.android.R.string.tx_detail_pending_indexing_value, p0, 0), io.dalbeno.android.ui.textMuted, false, false, null, null, null, p0, 6, 0b1111_1000)
            } else {
                // Only the fee carries a USD equivalent; the size row has none.
                FieldRow("Fee", ("${formatNumber(d.feeSats) + " sat"}"), 0L, false, false, null, null, usdEquivalentFromSats(liveState.value, d.feeSats), p0, 6, 0b0111_1100)
                FieldRow("Size", ("${d.sizeBytes.toString() + " vB"}"), 0L, false, false, null, null, null, p0, 6, 0b1111_1100)
            }
        }
        // Colour follows the sign: positive is emerald, negative is danger, zero is muted. USD
        // uses the absolute value and is left out at zero, so -25000 shows the USD of 25000 sats.
        FieldRow("Net BTC delta", formatSatsDeltaDetail(btcDelta), (if (btcDelta > 0L) io.dalbeno.android.ui.emerald else if (btcDelta < 0L) io.dalbeno.android.ui.danger else io.dalbeno.android.ui.textMuted), true, false, null, null, (if (btcDelta != 0L) usdEquivalentFromSats(liveState.value, kotlin.math.abs(btcDelta)) else null), p0, 3078, 0b0111_0000)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
