package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import io.dalbeno.android.R
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.textPrimary

/**
 * Slippage-estimate row; shown in the danger colour once the impact
 * reaches the user's slippage tolerance.
 */
@Composable
fun RowScope.SwapSlippageRow(
    sheetImpact: Double,
    slipBps: Int,
) {
        // The bps tolerance becomes a fraction for the comparison: 50 bps is 0.005, so an impact
        // of 0.005 or more is shown in danger.
        PanelValue(
            stringResource(
                R.string.swap_home_slippage_pct_fmt,
                formatSlipPct(sheetImpact),
            ),
            color = if (sheetImpact >= slipBps / 10_000.0) danger else textPrimary,
        )
}
