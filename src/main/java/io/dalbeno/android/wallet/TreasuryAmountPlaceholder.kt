package io.dalbeno.android.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Placeholder text for a recipient's raw amount field. */
@Composable
fun TreasuryAmountPlaceholder(spec: TreasurySpec) {
    // The ticker fills the resource's format argument, so the placeholder names the asset's unit.
    Text(stringResource(io.dalbeno.android.R.string.ios_treasury_amount_raw_placeholder, spec.ticker))
}
