package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fractal.AddressCheck
import io.dalbeno.android.wallet.fractal.FractalRedeemForm
import uniffi.dalbeno_wallet_ffi.FractalRedeemEstimateFfi

// Readers and writers for the redeem screen's state holders.

private fun readAddressText(state: MutableState<String>): String =
    state.value

/**
 * Reading state.value inside a composable subscribes that scope, so the caller recomposes when
 * this value changes.
 */
private fun readAmountText(state: MutableState<String>): String =
    state.value

private fun readAddressCheck(state: MutableState<AddressCheck>): AddressCheck =
    state.value

private fun readFlag(state: MutableState<Boolean>): Boolean =
    state.value

/**
 * Writing the value schedules recomposition of every scope that has read this state.
 */
private fun writeFlag(state: MutableState<Boolean>, v: Boolean) {
    state.value = v
}

private fun readAmountSats(state: MutableState<Long?>): Long? =
    state.value

private fun readEstimate(
    state: MutableState<FractalRedeemEstimateFfi?>,
): FractalRedeemEstimateFfi? =
    state.value

private fun readGroup(
    state: MutableState<FractalRedeemForm.GroupRead?>,
): FractalRedeemForm.GroupRead? =
    state.value

private fun readInput(state: MutableState<String>): String = state.value

private fun readStage(state: MutableState<RedeemStage>): RedeemStage = state.value

private fun readError(state: MutableState<String?>): String? = state.value

private fun readStatus(state: MutableState<String?>): String? = state.value

private fun readFeeSource(state: MutableState<FeeSeed.Source?>): FeeSeed.Source? =
    state.value

@Composable
private fun TitleRow(onBack: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            // The auto-mirrored arrow flips in right-to-left layouts. The button has no visible
            // label, so screen readers rely on this description.
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.fractal_redeem_back),
                tint = textPrimary,
            )
        }
        Spacer(Modifier.width(4.dp))
        Text(
            stringResource(R.string.fractal_redeem_title),
            color = textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

@Composable
private fun AmberLine(text: String) {
    // Top alignment keeps the icon beside the first line when the warning wraps. The 18.dp icon
    // matches the 18.sp line height at default font scale.
    Row(verticalAlignment = Alignment.Top) {
        // A null description marks the icon as decorative, so screen readers announce only the
        // warning text.
        Icon(
            Icons.Filled.Warning,
            contentDescription = null,
            tint = amber,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text,
            color = amber,
            fontSize = 14.sp,
            lineHeight = 18.sp,
        )
    }
}
