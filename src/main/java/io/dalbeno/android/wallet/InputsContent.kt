/*
 * Lays out a transaction's inputs in order, one InputRow each. Each row gets its index, the
 * network, context, scope, the current live realtime state and both navigation callbacks. Reading
 * liveState.value here makes the rows recompose when that state changes.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uniffi.dalbeno_wallet_ffi.RealtimeStateFfi

@Composable
internal fun InputsContent(
    d: uniffi.dalbeno_wallet_ffi.TxDetail,
    network: uniffi.dalbeno_wallet_ffi.FfiNetwork,
    ctx: android.content.Context,
    scope: kotlinx.coroutines.CoroutineScope,
    onOpenTx: (String) -> kotlin.Unit,
    onOpenAddress: (String) -> kotlin.Unit,
    liveState: State<RealtimeStateFfi?>,
) {
    d.inputs.forEachIndexed { idx, inp ->
        InputRow(idx, inp, network, ctx, scope, liveState.value, onOpenTx, onOpenAddress)
        // Spacers go only between rows: with three inputs lastIndex is 2, so spacers follow rows 0
        // and 1 but not row 2.
        if (idx < (d.inputs.lastIndex)) {
            Spacer(Modifier.height(6.dp))
        }
    }
}
