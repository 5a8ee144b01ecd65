/*
 * Lists every output of the transaction as an OutputRow. Each row gets the network, context,
 * scope, current live realtime state and the address callback.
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
internal fun OutputsContent(
    d: uniffi.dalbeno_wallet_ffi.TxDetail,
    network: uniffi.dalbeno_wallet_ffi.FfiNetwork,
    ctx: android.content.Context,
    scope: kotlinx.coroutines.CoroutineScope,
    onOpenAddress: (String) -> kotlin.Unit,
    liveState: State<RealtimeStateFfi?>,
) {
    d.outputs.forEach { out ->
        OutputRow(out, network, ctx, scope, liveState.value, onOpenAddress)
        // Unlike the inputs list, a spacer follows every row, the last one included.
        Spacer(Modifier.height(6.dp))
    }
}
