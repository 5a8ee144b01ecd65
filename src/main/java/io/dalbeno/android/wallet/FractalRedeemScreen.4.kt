package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fractal.FractalNetworkBadge
import io.dalbeno.android.wallet.fractal.FractalRedeemForm
import io.dalbeno.android.wallet.fractal.FractalSwapForm
import uniffi.dalbeno_wallet_ffi.FractalRedeemEstimateFfi

/**
 * Shows exactly one detail line per validation state, or the full summary when the state is Ready.
 */
@Composable
private fun Economics(state: FractalRedeemForm.State, amountBase: Long?, minBase: Long) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // BelowMin shows the minimum carried in the state, not the minBase parameter, so the two
        // can differ. Any state not listed renders nothing.
        when (state) {
            is FractalRedeemForm.State.BelowMin -> DetailLine(
                stringResource(R.string.fractal_redeem_below_min_fmt, FractalSwapForm.fbText(state.minBase)),
            )
            FractalRedeemForm.State.AboveBalance ->
                DetailLine(stringResource(R.string.fractal_redeem_above_balance))
            FractalRedeemForm.State.Absorbed ->
                DetailLine(stringResource(R.string.fractal_redeem_too_small))
            FractalRedeemForm.State.GroupAddress ->
                DetailLine(stringResource(R.string.fractal_redeem_group_address))
            FractalRedeemForm.State.GroupUnreadable ->
                DetailLine(stringResource(R.string.fractal_redeem_group_unreadable))
            is FractalRedeemForm.State.Ready ->
                // The summary needs an entered amount to show anything.
                if (amountBase != null) RedeemSummary(state.est, amountBase, minBase)
            else -> {}
        }
    }
}

/**
 * Needs a non-null amount, which is why Economics skips this call until one is entered.
 */
@Composable
fun RedeemSummary(est: FractalRedeemEstimateFfi, amountBase: Long, minBase: Long) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Pairs the entered amount with the estimated net after fees, both formatted by
            // fbText.
            Text(
                stringResource(R.string.fractal_redeem_summary_fmt,
                    FractalSwapForm.fbText(amountBase),
                    FractalSwapForm.fbText(est.netSats)),
                color = textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.width(8.dp))
            FractalNetworkBadge()
        }
        // Total fee (redeem + pay) next to the minimum amount.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The two fees are summed before conversion, so with a 300 redeem fee and a 200 pay
            // fee this shows 500, matching the breakdown below.
            DetailLine(
                stringResource(R.string.fractal_redeem_fees_fmt,
                    FractalSwapForm.satsText((est.redeemFeeSats + est.payFeeSats).toULong()),
                    "${FractalSwapForm.fbText(minBase)} frFB")
            )
            Spacer(Modifier.width(8.dp))
            FractalNetworkBadge()
        }
        // Lists the same two fees separately that the total above adds together.
        DetailLine(
            stringResource(R.string.fractal_redeem_fees_breakdown_fmt,
                FractalSwapForm.satsText(est.redeemFeeSats.toULong()),
                FractalSwapForm.satsText(est.payFeeSats.toULong()))
        )
    }
}
