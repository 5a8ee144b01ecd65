package io.dalbeno.android.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.AlkaneBalance
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimePool

/** Checkbox row for the exchange acknowledgement; tapping anywhere
 *  on the row toggles it. */
@Composable
internal fun ExchangeAckRow(checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onChange(!checked) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The checkbox gets the same callback, so tapping it directly also toggles the value.
        Checkbox(checked = checked, onCheckedChange = onChange)
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(R.string.send_exchange_ack),
            modifier = Modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun AssetPicker(
    network: FfiNetwork,
    pools: Map<String, RealtimePool>,
    holdings: List<AlkaneBalance>,
    selected: SendAsset,
    onPick: (SendAsset) -> Unit,
) {
    // Resolve the alkane chip set: hard-coded fallback when there
    // are no holdings, otherwise the holdings whose id has the
    // `{block}:{tx}` shape.
    val alkaneChips = if (holdings.isEmpty()) {
        listOf(
            SendAsset.Alkane("2", "0"),
            SendAsset.Alkane("32", "0"),
            SendAsset.Alkane("4", "256"),
            SendAsset.Alkane("4", "8201"),
        )
    } else {
        // If every holding id is malformed, this yields an empty list, leaving only the BTC chip;
        // the fallback above applies only when holdings is empty.
        holdings.mapNotNull {
            // The limit of 2 splits on the first colon only, so "4:256" gives block "4" and tx
            // "256", while "a:b:c" keeps "b:c" as tx. Ids with no colon are dropped.
            val parts = it.id.split(':', limit = 2)
            if (parts.size != 2) null else SendAsset.Alkane(parts[0], parts[1])
        }
    }
    // BTC is always offered and always comes first.
    val chips = listOf(SendAsset.Btc) + alkaneChips
    // Single horizontally scrolling row of chips.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        chips.forEach { chip ->
            val isSelected = when {
                selected is SendAsset.Btc && chip is SendAsset.Btc -> true
                // Matching uses block and tx values rather than instance identity, so a selected
                // asset rebuilt elsewhere still highlights its chip. A selection absent from chips
                // highlights none.
                selected is SendAsset.Alkane && chip is SendAsset.Alkane ->
                    selected.block == chip.block && selected.tx == chip.tx
                else -> false
            }
            FilterChip(
                selected = isSelected,
                onClick = { onPick(chip) },
                label = { Text(chip.chipLabel(network, pools), fontSize = 12.sp) },
            )
        }
    }
}
