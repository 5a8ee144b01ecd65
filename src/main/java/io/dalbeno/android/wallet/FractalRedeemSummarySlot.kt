package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Glass-card body for a quoted redeem: `RedeemSummary` of its estimate and
 *  amount against `minBase`. */
internal class FractalRedeemSummarySlot(
    private val quoted: RedeemStage.Quoted,
    private val minBase: Long,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Shows the estimate and amount captured at quote time, checked against minBase.
        RedeemSummary(quoted.est, quoted.amountBase, minBase)
    }
}
