package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.FeeEstimates

internal class FeePanelRowContent(
    private val seedFees: FeeEstimates,
    private val feePickerOpen: MutableState<Boolean>,
    private val feeRateSatPerVb: MutableState<Float>,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // A rate of zero or below shows an em dash instead of a number.
        PanelValue(
            if (feeRateSatPerVb.value > 0f) formatFeeRate(feeRateSatPerVb.value)
            else stringResource(R.string.swap_home_em_dash),
        )
        PanelPill(
            feeRateLabel(feeRateSatPerVb.value, seedFees),
            onClick = remember(feePickerOpen) { OpenFeePicker(feePickerOpen) },
        )
    }
}
