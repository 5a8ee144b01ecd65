/*
 * Composable row content for the fee panel that shows the current fee rate and a pill asking the
 * caller to open the fee picker.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.FeeEstimates

@Composable
internal fun RowScope.FeePanelRowContent(
    seedFees: FeeEstimates?,
    onFeePickerOpenChange: (Boolean) -> Unit,
    feeRateSatPerVb: Float,
) {
        // A rate of zero or below shows the dash string resource instead of a formatted number, so
        // 0f shows the dash.
        PanelValue(
            if (feeRateSatPerVb > 0f) formatFeeRate(feeRateSatPerVb)
            else stringResource(R.string.swap_home_em_dash),
        )
        // The pill label comes from feeRateLabel, and the seed estimates passed to it may be null;
        // tapping the pill passes true to the open-change callback.
        PanelPill(
            feeRateLabel(feeRateSatPerVb, seedFees),
            onClick = { onFeePickerOpenChange(true) },
        )
}
