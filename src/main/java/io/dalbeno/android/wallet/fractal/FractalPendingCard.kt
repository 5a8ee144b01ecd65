/*
 * Renders pending FROST swap tracks as a mainnet-only home card and as a section of an activity
 * lazy list, and builds the FROST opening for the active wallet. Both views pass the tracks
 * through FractalPending, which filters and summarises them into PendingSummary rows. Each row is
 * then drawn through the shared pendingTitle and pendingProgress helpers. Taps report only the row
 * id to the caller. currentFractalOpening reads the keyring and the current address-kind and
 * subaccount flow values at call time, so it reflects whatever those stores hold at that moment.
 */
package io.dalbeno.android.wallet.fractal

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.ui.cardRadius
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.topHighlight
import io.dalbeno.android.wallet.AddressKindPref
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Builds the FROST opening for the active wallet from the current
 * address kind and subaccount; null when no wallet is active.
 */
internal fun currentFractalOpening(ctx: Context): FractalOpening? {
    // Returns null both when no wallet entry is active and when the active entry has no id, so
    // callers cannot tell these two cases apart.
    val entry = KeyringStore.activeEntry(ctx) ?: return null
    val walletId = entry.id ?: return null
    return FractalSwapForm.openingOf(
        walletId,
        AddressKindPref.flow.value.toFfi(),
        SubaccountStore.flow.value.toUInt(),
    )
}

@Composable
private fun pendingTitle(summary: PendingSummary): String {
    // The resource id picks both the wording and whether a format argument is needed.
    val res = FractalPending.titleRes(summary)
    // Titles without an amount placeholder must not receive an arg.
    return if (res == R.string.fractal_deposit_stage_0 ||
        res == R.string.fractal_redeem_stage_0 ||
        res == R.string.fractal_terminal_retired_title
    ) {
        stringResource(res)
    } else {
        // A summary without amount text still fills the placeholder, using an em dash instead.
        stringResource(res, summary.amountText ?: "—")
    }
}

/**
 * Passes the row's stage and the fixed value 7 as format arguments, so stage 3 formats with 3 and
 * 7.
 */
@Composable
private fun pendingProgress(summary: PendingSummary): String =
    stringResource(FractalPending.PROGRESS_FMT, summary.stage, 7)

/**
 * Home card listing the pending swap tracks; shown only on mainnet
 * and only when something is pending.
 */
@Composable
fun FractalPendingCard(
    network: FfiNetwork,
    tracks: List<FractalTrack>,
    onOpen: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returns before anything is composed, so off mainnet the card takes no space at all.
    if (network != FfiNetwork.MAINNET) return
    // Keyed on tracks, so the summaries are recomputed only when a different tracks list arrives,
    // not on every recomposition.
    val pending = remember(tracks) { FractalPending.forSwap(tracks) }
    if (pending.isEmpty()) return

    // One shape is shared by shadow, clip and topHighlight so their outlines match. The shadow
    // comes before the clip, with clip = false, so it is drawn outside the rounded edge.
    val shape = RoundedCornerShape(cardRadius)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(8.dp, shape, clip = false)
            .clip(shape)
            .background(glass)
            .topHighlight(shape)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            stringResource(R.string.fractal_pending_header),
            color = textMuted, style = MaterialTheme.typography.labelMedium,
        )
        // Every summary gets a row, and tapping anywhere on it passes that row's id to onOpen.
        pending.forEach { row ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onOpen(row.id) }
                    .padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight lets the title take the leftover width and ellipsize, so the progress
                // text stays fully visible.
                Text(
                    pendingTitle(row),
                    modifier = Modifier.weight(1f),
                    color = textPrimary,
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    pendingProgress(row),
                    color = textMuted,
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/**
 * Emits the Fractal activity rows into a [LazyListScope] behind a
 * header item; shown only on mainnet and only when there are rows.
 */
fun LazyListScope.fractalActivitySection(
    network: FfiNetwork,
    tracks: List<FractalTrack>,
    onTap: (String) -> Unit,
) {
    if (network != FfiNetwork.MAINNET) return
    // Not remembered, so this filtering runs each time the enclosing LazyColumn content lambda
    // runs.
    val pending = FractalPending.forActivity(tracks)
    if (pending.isEmpty()) return

    // The fixed key keeps the header item stable across list updates.
    item(key = "fractal-header") {
        Text(
            stringResource(R.string.fractal_pending_header),
            color = textMuted, style = MaterialTheme.typography.labelMedium,
        )
    }
    // The keys must be unique within the list, so two summaries sharing an id would collide. The
    // prefix keeps these keys apart from the header key.
    items(pending, key = { "fractal:${it.id}" }) { row ->
        FractalActivityRow(row, onTap)
    }
}

@Composable
private fun FractalActivityRow(
    row: PendingSummary,
    onTap: (String) -> Unit,
) {
    // Rows still in flight show the stage progress; terminal rows hide it.
    val badgeRes = FractalPending.statusRes(row)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(10.dp))
            .clickable { onTap(row.id) }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                pendingTitle(row),
                color = textPrimary,
                style = MaterialTheme.typography.labelMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The status line appears only when FractalPending supplies a resource for this row.
            if (badgeRes != null) {
                Spacer(Modifier.height(2.dp))
                Text(
                    stringResource(badgeRes), color = textMuted,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // Tracks with a terminal state skip both the spacer and the progress text, so the title
        // column fills the whole row.
        if (row.terminal == null) {
            Spacer(Modifier.width(8.dp))
            Text(
                pendingProgress(row), color = textMuted,
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
