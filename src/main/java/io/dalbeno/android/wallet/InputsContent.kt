package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

/**
 * Renders the transaction's inputs in order, passing each its index and the current live state.
 */
internal class InputsContent(
    private val d: uniffi.dalbeno_wallet_ffi.TxDetail,
    private val network: uniffi.dalbeno_wallet_ffi.FfiNetwork,
    private val ctx: android.content.Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val onOpenTx: (String) -> kotlin.Unit,
    private val onOpenAddress: (String) -> kotlin.Unit,
    private val liveState: State<RealtimeStateFfi?>,
) : Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(
        p0: Composer,
        p1: Int,
    ) {
        if ((p1 and 0b1011) == 0b0010 && (p0.skipping)) {
            p0.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(880550686, p1, -1, "io.dalbeno.android.wallet.TxDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TxDetailScreen.kt:422)")
        }
        d.inputs.forEachIndexed { idx, inp ->
            io.dalbeno.android.wallet.InputRow(idx, inp, network, ctx, scope, liveState.value, onOpenTx, onOpenAddress, p0, 299_072, 0)
            // A spacer goes only between rows, so 3 inputs get 2 spacers and an empty list renders
            // nothing.
            if (idx < (d.inputs.lastIndex)) {
                Spacer(Modifier.height(6.dp), p0, 6)
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
