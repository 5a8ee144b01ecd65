/*
 * Shows one address's transaction history, fetching it from fetchActivityTunnel in pages of 25. An
 * opaque cursor string is passed between calls: an empty cursor asks for the first page, and an
 * empty nextCursor stops further paging. AddressHistoryScreen keeps rows, cursor and loading flags
 * in Compose state. One effect loads the first page, and a second, driven by a derived near-bottom
 * flag, appends later pages. Until the first fetch returns, placeholder rows are shown; after that
 * the screen shows either an empty message or a lazy list of AddressTxRow items, and the header
 * menu shares explorer links through the system chooser.
 */
package io.dalbeno.android.wallet

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import io.dalbeno.android.R
import io.dalbeno.android.ui.emerald
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

import uniffi.dalbeno_wallet_ffi.ActivityRow
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.fetchActivityTunnel

/**
 * Full transaction history for a single receive address, loaded page by
 * page as the list is scrolled.
 */
@Composable
fun AddressHistoryScreen(
    network: FfiNetwork,
    address: String,
    onBack: () -> Unit,
    onOpenTx: (txid: String) -> Unit = {},
) {
    val context = LocalContext.current
    // These states are keyed on address, so passing a different address discards the old rows and
    // cursor instead of mixing two histories.
    var rows by remember(address) { mutableStateOf<List<ActivityRow>>(emptyList()) }
    var cursor by remember(address) { mutableStateOf("") }
    var loadedOnce by remember(address) { mutableStateOf(false) }
    var loadingMore by remember(address) { mutableStateOf(false) }
    val listState = rememberLazyListState()

    // Initial page.
    LaunchedEffect(address) {
        // Any failure is turned into null. A null page leaves rows and cursor empty, so the screen
        // shows the empty message and never tries to page.
        val page = runCatching {
            fetchActivityTunnel(network, address, 25u, "")
        }.getOrNull()
        rows = page?.entries ?: emptyList()
        cursor = page?.nextCursor ?: ""
        // This is set even when the fetch failed, so the skeleton always gives way to either the
        // list or the empty message.
        loadedOnce = true
    }

    // Infinite-scroll trigger — fetch the next page when the user is
    // within 3 rows of the bottom.
    val nearBottom by remember {
        derivedStateOf {
            // With no visible items the index falls back to 0. For example, with 25 rows and index
            // 22 as the last visible item, 22 >= 22 makes nearBottom true, triggering a load three
            // rows early.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            lastVisible >= rows.size - 3
        }
    }
    // Because cursor is a key, a successful append restarts this effect, and it fetches again if
    // the list is still near the bottom. A failed fetch leaves cursor unchanged, so no retry
    // happens until nearBottom flips.
    LaunchedEffect(nearBottom, cursor) {
        // The loadingMore check stops a second fetch from starting while one is still running.
        if (nearBottom && cursor.isNotEmpty() && !loadingMore) {
            loadingMore = true
            val page = runCatching {
                fetchActivityTunnel(network, address, 25u, cursor)
            }.getOrNull()
            if (page != null) {
                // The new page is appended to the end, and the cursor then moves forward to the
                // next page's token.
                rows = rows + page.entries
                cursor = page.nextCursor
            }
            loadingMore = false
        }
    }

    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = onBack,
                content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) },
            )
            Column(Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.address_history_title),
                    color = textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = address.truncMiddle(),
                    color = textFaded,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.labelSmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            val menuOpen = remember { mutableStateOf(false) }
            Box(contentAlignment = Alignment.TopStart) {
                IconButton(
                    onClick = { menuOpen.value = true },
                    content = { Icon(Icons.Filled.MoreVert, contentDescription = null) },
                )
                DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                    // Each pair is destructured into a label and a URL, and each pair becomes one
                    // menu entry.
                    receiveExplorerLinks(network, address).forEach { (explorer, url) ->
                        DropdownMenuItem(
                            text = { Text(explorer.toString()) },
                            onClick = {
                                menuOpen.value = false
                                val send = Intent(Intent.ACTION_SEND).apply {
                                    // The link is shared as plain text through a chooser, not
                                    // opened directly, so the user picks the target app.
                                    type = "text/plain"
                                    putExtra(Intent.EXTRA_TEXT, url)
                                }
                                context.startActivity(Intent.createChooser(send, null))
                            },
                        )
                    }
                }
            }
        }
        Spacer(Modifier.height(12.dp))

        // The loadedOnce check comes first so the empty message cannot appear before the first
        // fetch has returned.
        when {
            !loadedOnce -> AddressHistorySkeleton()
            rows.isEmpty() -> Text(
                text = stringResource(R.string.address_history_empty),
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(top = 24.dp),
            )
            else -> LazyColumn(
                state = listState,
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // LazyColumn keys must be unique, so a txid that appears on two pages would break
                // the list.
                items(rows, key = { it.txid }) { row ->
                    AddressTxRow(row = row, onTap = { onOpenTx(row.txid) })
                }
                if (loadingMore) {
                    item { Box(Modifier.fillMaxWidth()) }
                }
            }
        }
    }
}

@Composable
internal fun AddressTxRow(row: ActivityRow, onTap: () -> Unit) {
    // A block height of 0 marks an unconfirmed transaction. It gets the fire-coloured dot and the
    // mempool label instead of a block number and age.
    val pending = row.block == 0uL
    val statusColor: Color = if (pending) fire else emerald
    // The amount's colour follows the sign of the balance change for this address. Gains are
    // emerald, losses are fire, and zero is muted.
    val netColor = when {
        row.btcDelta > 0 -> emerald
        row.btcDelta < 0 -> fire
        else             -> textMuted
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(10.dp))
            .clickable(onClick = onTap)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(7.dp).background(statusColor, CircleShape))
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(
                text = row.txid.shortTxidAddr(),
                color = textPrimary,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.labelMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = if (pending) "pending · mempool"
                       else "block #${row.block}  ·  ${formatRelativeAddr(row.timestamp.toLong())}",
                color = textMuted,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // The sign is written separately as a typographic minus, and zero counts as positive. For
        // example, -1500 is shown as "−1500 sat" and 0 as "+0 sat".
        val abs = if (row.btcDelta < 0) -row.btcDelta else row.btcDelta
        val sign = if (row.btcDelta >= 0) "+" else "−"
        Text(
            text = "$sign$abs sat",
            color = netColor,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

@Composable
private fun AddressHistorySkeleton() {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        repeat(8) { AddressTxRowSkeleton() }
    }
}

@Composable
private fun AddressTxRowSkeleton() {
    // The placeholder copies AddressTxRow's dot, text and amount layout, so the swap to real rows
    // does not shift the layout.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(10.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(7.dp).background(glass, CircleShape))
        Spacer(Modifier.width(10.dp))
        Box(Modifier.height(11.dp).width(150.dp).background(glass, RoundedCornerShape(5.dp)))
        Spacer(Modifier.weight(1f))
        Box(Modifier.height(11.dp).width(54.dp).background(glass, RoundedCornerShape(5.dp)))
    }
}

/**
 * Strings of 20 characters or fewer stay as they are. A 42-character address becomes its first 10
 * characters, an ellipsis and its last 8, which is 19 characters in all.
 */
private fun String.truncMiddle(): String =
    if (length <= 20) this else take(10) + "…" + takeLast(8)

/**
 * A 64-character txid becomes its first 8 characters, an ellipsis and its last 6. Strings of 16
 * characters or fewer are unchanged.
 */
private fun String.shortTxidAddr(): String =
    if (length <= 16) this else "${take(8)}…${takeLast(6)}"

private fun formatRelativeAddr(ts: Long): String {
    // A zero or negative timestamp gives an empty age, so the row reads only the block number and
    // separator.
    if (ts <= 0L) return ""
    // Values are whole seconds elapsed and each branch uses integer division. For example, 5000
    // seconds is shown as "1h" and 90000 seconds as "1d". A timestamp ahead of the device clock
    // gives a negative count, which lands in the seconds branch.
    val seconds = (System.currentTimeMillis() / 1000L) - ts
    return when {
        seconds < 60L        -> "${seconds}s"
        seconds < 3600L      -> "${seconds / 60}m"
        seconds < 86_400L    -> "${seconds / 3600}h"
        else                 -> "${seconds / 86_400}d"
    }
}
