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

internal class OutputsContent(
    private val d: uniffi.dalbeno_wallet_ffi.TxDetail,
    private val network: uniffi.dalbeno_wallet_ffi.FfiNetwork,
    private val ctx: android.content.Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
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
            traceEventStart(-50867577, p1, -1, "io.dalbeno.android.wallet.TxDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TxDetailScreen.kt:428)")
        }
        // Unlike inputs, every output is followed by a spacer, including the last, so 3 outputs
        // get 3 spacers. An empty list renders nothing. The live state is read once per row.
        d.outputs.forEach { out -> io.dalbeno.android.wallet.OutputRow(out, network, ctx, scope, liveState.value, onOpenAddress, p0, 37_384, 0)
            Spacer(Modifier.height(6.dp), p0, 6) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
