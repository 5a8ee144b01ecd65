package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class OuterPointerAndProtostonesContent(
    private val d: uniffi.dalbeno_wallet_ffi.TxDetail,
    private val network: uniffi.dalbeno_wallet_ffi.FfiNetwork,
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
            traceEventStart(698_243_043, p1, -1, "io.dalbeno.android.wallet.TxDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TxDetailScreen.kt:435)")
        }
        // The row appears only when outerPointer is set. The output count is passed so the target
        // is formatted against how many outputs exist.
        d.outerPointer?.let { target ->
            io.dalbeno.android.wallet.FlowRow(
                label = "outer pointer →",
                value = io.dalbeno.android.wallet.formatVoutTarget(target, d.outputs.size.toUInt()),
                p0,
                6,
            )
            Spacer(Modifier.height(6.dp), p0, 6)
        }
        // Each card gets the confirmed flag and the output count. An 8dp spacer follows every
        // card, including the last.
        d.protostones.forEach { ps -> io.dalbeno.android.wallet.ProtostoneCard(ps, d.confirmed, d.outputs.size.toUInt(), network, p0, 8)
            Spacer(Modifier.height(8.dp), p0, 6) }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
