/*
 * Composable row content for the slippage panel that shows the percentage and a tier pill which
 * requests the custom slippage sheet.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.textPrimary

@Composable
internal fun RowScope.SlipPanelContent(
    slipBps: Int,
    onCustomOpenChange: (Boolean) -> Unit,
) {
        // Basis points are divided by 10,000 into a fraction, so 50 bps becomes 0.005; any value
        // below 30 is drawn in the fire color.
        PanelValue(
            stringResource(R.string.swap_home_slippage_pct_fmt, formatSlipPct(slipBps / 10_000.0)),
            color = if (slipBps < 30) fire else textPrimary,
        )
        // Tapping the tier pill passes true to the open-change callback.
        PanelPill(slipTierLabel(slipBps), onClick = { onCustomOpenChange(true) })
}
