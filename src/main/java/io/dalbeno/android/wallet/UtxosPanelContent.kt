/*
 * Renders the wallet's UTXO list from the snapshot held by the realtime view model. From that
 * snapshot it counts the outputs that carry alkanes and the outputs that carry more than one
 * distinct alkane, picks a summary from those counts, and then lists every output by value. The
 * view model comes from LocalBalanceVm when a parent supplies one, so the panel and its host share
 * one snapshot. The rescan button only calls refreshNow, and the list changes when the collected
 * state changes.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.dalbeno.android.R
import io.dalbeno.android.main.LocalBalanceVm
import io.dalbeno.android.main.RealtimeViewModel
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.emerald
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

/**
 * The wallet's UTXOs from the live snapshot: a health summary (outputs holding more than one
 * alkane are "mixed"), then each output with its value, confirmation, alkanes and inscription
 * flag. Rescan re-reads the snapshot from the indexer.
 */
@Composable
fun UtxosPanelContent() {
    // Falls back to a view model from viewModel() only when no ancestor provides LocalBalanceVm.
    // WalletScreen provides its own instance, so inside it both screens read the same state.
    val realtimeVm = LocalBalanceVm.current ?: viewModel<RealtimeViewModel>()
    val live by realtimeVm.state.collectAsState()
    val refreshing by realtimeVm.refreshing.collectAsState()
    // Before the first snapshot live is null and the list is empty, which is why the summary and
    // the empty note test live itself rather than the list.
    val utxos = live?.utxos.orEmpty()
    val withAlkanes = utxos.filter { it.alkanes.isNotEmpty() }
    // Counts distinct ids, not entries: an output holding alkanes A and A counts as clean, while
    // one holding A and B counts as mixed.
    val mixed = withAlkanes.count { u -> u.alkanes.distinctBy { it.id }.size > 1 }

    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Health summary.
        Column(Modifier.fillMaxWidth().background(glass, RoundedCornerShape(12.dp)).padding(12.dp)) {
            // Order matters here. The loading case comes first, so an empty list before the
            // snapshot is not reported as having no alkanes, and mixed outputs take precedence
            // over the clean counts. With three alkane outputs of which one is mixed, the mixed
            // branch receives 1.
            val (title, body) = when {
                live == null -> stringResource(R.string.settings_utxo_health_loading_title) to
                    stringResource(R.string.settings_utxo_health_loading_body)
                withAlkanes.isEmpty() -> stringResource(R.string.settings_utxo_health_none_title) to
                    stringResource(R.string.settings_utxo_health_none_body)
                mixed > 0 -> stringResource(R.string.settings_utxo_health_mixed_title) to
                    stringResource(R.string.settings_utxo_health_mixed_body, mixed)
                withAlkanes.size == 1 -> stringResource(R.string.settings_utxo_health_clean_body) to
                    stringResource(R.string.settings_utxo_health_clean_one)
                else -> stringResource(R.string.settings_utxo_health_clean_body) to
                    stringResource(R.string.settings_utxo_health_clean_many, withAlkanes.size)
            }
            // Only the title turns amber, and only when at least one mixed output exists.
            Text(title, color = if (mixed > 0) amber else textPrimary, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
            Text(body, color = textMuted, fontSize = 12.sp)
        }
        // Disabled while refreshing, so a second refreshNow cannot be started from here before the
        // first one finishes; the spinner replaces the label in the meantime.
        OutlinedButton(onClick = { realtimeVm.refreshNow() }, enabled = !refreshing, modifier = Modifier.fillMaxWidth()) {
            if (refreshing) CircularProgressIndicator(strokeWidth = 2.dp, color = frostBright, modifier = Modifier.padding(2.dp))
            else Text(stringResource(R.string.utxos_rescan), color = frostBright)
        }
        if (live != null && utxos.isEmpty()) {
            Text(stringResource(R.string.dalbeno_ext_receive_no_utxos), color = textMuted, fontSize = 13.sp)
        }
        // Largest outputs come first. sortedByDescending is stable, so outputs of equal value keep
        // their snapshot order.
        utxos.sortedByDescending { it.valueSats }.forEach { u ->
            Column(Modifier.fillMaxWidth().background(glass, RoundedCornerShape(10.dp)).padding(10.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "${truncateAddr(u.txid)}:${u.vout}", color = textPrimary, fontSize = 12.sp,
                        fontFamily = FontFamily.Monospace, modifier = Modifier.weight(1f),
                    )
                    Text("${formatNumber(u.valueSats)} sat", color = textPrimary, fontSize = 12.sp)
                }
                // A block height of 0 is treated as unconfirmed and shown in the fire colour; any
                // other height is shown as its block number.
                Text(
                    if (u.blockHeight == 0uL) "pending · mempool" else "block #${u.blockHeight}",
                    color = if (u.blockHeight == 0uL) fire else emerald, fontSize = 11.sp,
                )
                if (u.hasInscription) Text("inscription", color = amber, fontSize = 11.sp)
                if (u.alkanesUnread()) {
                    Text(stringResource(R.string.receive_utxo_alkanes_unread), color = textFaded, fontSize = 11.sp)
                }
                // One row per alkane entry, without merging, so duplicate ids on one output show
                // as separate rows. Decimals are read from TokenNamesCache.signingDecimalsSync
                // during composition.
                u.alkanes.forEach { a ->
                    FlowRow(
                        displaySymbolFor(a.id),
                        formatTokenAmount(a.amount, TokenNamesCache.signingDecimalsSync(a.id), a.id),
                    )
                }
            }
        }
    }
}
