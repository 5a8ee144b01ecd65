/*
 * Shows the transaction's outer pointer, if it has one, as a labelled row. It then adds one card
 * per protostone, each followed by a spacer. The pointer formatter and every card get the output
 * count as a UInt.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun OuterPointerAndProtostonesContent(
    d: uniffi.dalbeno_wallet_ffi.TxDetail,
    network: uniffi.dalbeno_wallet_ffi.FfiNetwork,
) {
    // When outerPointer is null, neither the row nor its spacer is drawn.
    d.outerPointer?.let { target ->
        FlowRow(
            label = "outer pointer →",
            value = formatVoutTarget(target, d.outputs.size.toUInt()),
        )
        Spacer(Modifier.height(6.dp))
    }
    d.protostones.forEach { ps ->
        ProtostoneCard(ps, d.confirmed, d.outputs.size.toUInt(), network)
        Spacer(Modifier.height(8.dp))
    }
}
