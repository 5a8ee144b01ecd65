package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fractal.DepositRowUi
import io.dalbeno.android.wallet.fractal.DepositUi
import io.dalbeno.android.wallet.fractal.FractalDepositState
import io.dalbeno.android.wallet.fractal.FractalLinks
import io.dalbeno.android.wallet.fractal.FractalSwapForm
import io.dalbeno.android.wallet.fractal.FractalTrack
import io.dalbeno.android.wallet.fractal.SupportLine
import uniffi.dalbeno_wallet_ffi.FractalGatewayStatusFfi

@Composable
private fun DetailRow(label: String, value: String) {
    Row(verticalAlignment = Alignment.Top) {
        Text(
            label,
            color = textFaded,
            fontSize = 13.sp,
            modifier = Modifier.width(96.dp),
        )
        Text(
            value,
            color = textPrimary,
            fontSize = 13.sp,
            lineHeight = 18.sp,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun Deposits(list: List<DepositRowUi>) {
    val uriHandler = LocalUriHandler.current
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            stringResource(R.string.fractal_deposits_header),
            color = textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The header always renders; an empty list gets a placeholder instead of leaving the
        // section blank.
        if (list.isEmpty()) {
            Text(
                stringResource(R.string.fractal_deposits_empty),
                color = textMuted,
                fontSize = 13.sp,
                lineHeight = 18.sp,
            )
        }
        list.forEach { row ->
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                val titleRes = FractalDepositState.rowTitle(row.copyKey)
                // Unknown stages show the raw status (or stage kind) in the title
                val base = if (titleRes == R.string.fractal_row_unknown_fmt) {
                    stringResource(titleRes, row.status ?: row.stageKind)
                } else {
                    stringResource(titleRes)
                }
                // The title joins the fbText amount from valueSats with the stage text chosen
                // above.
                Text(
                    stringResource(R.string.fractal_row_title_fmt, FractalSwapForm.fbText(row.valueSats), base),
                    color = textPrimary,
                    fontSize = 14.sp,
                )
                // Detail text appears only when the row has a detailKey and rowDetail maps it to a
                // resource; an unmapped key shows nothing.
                row.detailKey?.let { FractalDepositState.rowDetail(it) }?.let { detailRes ->
                    Text(stringResource(detailRes), color = textMuted, fontSize = 12.sp, lineHeight = 16.sp)
                    // The support line sits under the detail, and only for details FractalLinks
                    // flags as needing support.
                    if (FractalLinks.needsSupport(detailRes)) SupportLine()
                }
                row.reason?.let {
                    Text(stringResource(R.string.fractal_row_reason_fmt, it), color = textMuted, fontSize = 12.sp)
                }
                row.explorerUrl?.let { url ->
                    TextLink(stringResource(R.string.fractal_view_transaction)) {
                        // openUri throws when no app can handle the link; runCatching swallows
                        // that so a tap on a bad or unopenable URL never crashes the list.
                        runCatching { uriHandler.openUri(url) }
                    }
                }
            }
        }
    }
}

/**
 * These helpers only read or write the holder's value; a write notifies Compose readers and
 * triggers recomposition.
 */
private fun readInt(s: State<Int>) = s.value

private fun readTracks(s: State<List<FractalTrack>>) = s.value

private fun readAddressKind(s: State<AddressKindPref>) = s.value

private fun setString(s: MutableState<String>, v: String) {
    s.value = v
}

private fun setMutableInt(s: MutableIntState, v: Int) {
    s.intValue = v
}

internal fun setLong(s: MutableLongState, v: Long) {
    s.longValue = v
}

private fun setDepositUi(s: MutableState<DepositUi?>, v: DepositUi?) {
    s.value = v
}

internal fun setGatewayStatus(s: MutableState<FractalGatewayStatusFfi?>, v: FractalGatewayStatusFfi?) {
    s.value = v
}
