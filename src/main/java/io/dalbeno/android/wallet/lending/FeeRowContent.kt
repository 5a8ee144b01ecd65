/*
 * Draws the fee part of a panel row: the formatted rate, or a placeholder string when there is no
 * rate. When a rate is set, it also shows a pill with its tier label, found by comparing the rate
 * against the slow, normal and fast estimates. Tapping the pill opens the fee picker.
 */
package io.dalbeno.android.wallet.lending

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import io.dalbeno.android.wallet.PanelPill
import io.dalbeno.android.wallet.PanelValue
import io.dalbeno.android.wallet.formatFeeRate
import uniffi.dalbeno_wallet_ffi.FeeEstimates
import uniffi.dalbeno_wallet_ffi.tundraFeeTierLabel

class FeeRowContent(
    private val feeRate: Float?,
    private val fees: FeeEstimates?,
    private val ctx: Context,
    private val feePickerOpen: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(panelRow: RowScope): Unit = with(panelRow) {
            PanelValue(
                value = feeRate?.let { formatFeeRate(it) } ?: stringResource(R.string.swap_home_em_dash),
            )
            // Missing estimates are passed as NaN to the tier lookup.
            if (feeRate != null) {
                // The rate and the estimates are widened to Double for the tier lookup.
                val tierLabel = tundraFeeTierLabel(
                    feeRate.toDouble(),
                    fees?.slowSatPerVb?.toDouble() ?: Double.NaN,
                    fees?.normalSatPerVb?.toDouble() ?: Double.NaN,
                    fees?.fastSatPerVb?.toDouble() ?: Double.NaN,
                )
                // Tapping only sets feePickerOpen to true; nothing here sets it back.
                PanelPill(
                    text = feeTierText(ctx, tierLabel),
                    onClick = { feePickerOpen.value = true },
                )
            }
        }
}
