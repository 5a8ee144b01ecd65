/*
 * Renders a wallet's projected pending activity with Jetpack Compose, in two forms: a compact line
 * and a full section. Both read a ProjectedViewState in the same way. Hidden draws nothing,
 * Unavailable draws a faded notice, and Ready draws content from state.view. The section passes
 * each pending item to the private row composable, which shows its source, BTC delta, alkane
 * deltas, shortened txid and revert or conflict flags. No state is kept here, so each
 * recomposition redraws entirely from the state passed in.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.dalbeno.android.R
import io.dalbeno.android.main.ProjectedViewState
import io.dalbeno.android.main.btcTextFromSats
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.cardRadius
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.dalbenoMono
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

import uniffi.dalbeno_wallet_ffi.FfiPendingSource
import uniffi.dalbeno_wallet_ffi.PendingItemFfi

/** Compact line with the pending BTC delta and the projected BTC balance. */
@Composable
fun ProjectedPendingLine(state: ProjectedViewState, modifier: Modifier = Modifier) {
    // Hidden emits nothing at all, so the caller's modifier is not applied and no space or padding
    // is taken.
    when (state) {
        ProjectedViewState.Hidden -> {}
        ProjectedViewState.Unavailable -> {
            Text(
                text = stringResource(R.string.projected_unavailable),
                modifier = modifier.padding(horizontal = 14.dp, vertical = 4.dp),
                color = textFaded,
                fontSize = 11.sp,
            )
        }
        is ProjectedViewState.Ready -> {
            val view = state.view
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The pending delta is formatted with signed = true so it keeps its sign. The
                // projected balance is converted with toLong() and formatted unsigned. Both are
                // inserted into the projected_pending_line template.
                Text(
                    text = stringResource(
                        R.string.projected_pending_line,
                        btcTextFromSats(view.pendingBtcDeltaSats, signed = true),
                        btcTextFromSats(view.projectedBtcSats.toLong()),
                    ),
                    color = textPrimary,
                    fontSize = 13.sp,
                    fontFamily = dalbenoMono,
                )
                Text(
                    text = stringResource(R.string.projected_disclaimer),
                    color = textFaded,
                    fontSize = 11.sp,
                )
                // In this compact form the cold warning comes after the disclaimer. The section
                // shows it before the items instead.
                if (view.viewCold) {
                    Text(
                        text = stringResource(R.string.projected_view_cold),
                        color = amber,
                        fontSize = 11.sp,
                    )
                }
            }
        }
    }
}

/** Section listing every pending item of the projected view. */
@Composable
fun ProjectedPendingSection(state: ProjectedViewState, modifier: Modifier = Modifier) {
    when (state) {
        ProjectedViewState.Hidden -> {}
        ProjectedViewState.Unavailable -> {
            Text(
                text = stringResource(R.string.projected_unavailable),
                modifier = modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                color = textFaded,
                fontSize = 12.sp,
            )
        }
        is ProjectedViewState.Ready -> {
            // Padding and spacing are larger here than in the compact line: 16/6 dp instead of
            // 14/4 dp, and 6 dp between children instead of 2 dp.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text(
                    text = stringResource(R.string.projected_section_title),
                    color = textMuted,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                if (state.view.viewCold) {
                    Text(
                        text = stringResource(R.string.projected_view_cold),
                        color = amber,
                        fontSize = 11.sp,
                    )
                }
                // An empty items list leaves only the title, the optional cold warning and the
                // disclaimer.
                for (item in state.view.items) {
                    ProjectedPendingRow(item)
                }
                Text(
                    text = stringResource(R.string.projected_disclaimer),
                    color = textFaded,
                    fontSize = 11.sp,
                )
            }
        }
    }
}

/**
 * Draws one pending item as a rounded glass card. Only ProjectedPendingSection calls it, once per
 * item.
 */
@Composable
private fun ProjectedPendingRow(item: PendingItemFfi) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cardRadius))
            .background(glass)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge text is the pending label plus " · " plus a label for the source. Because
            // the when is used as an expression and has no else branch, it must cover OWN_ACTION
            // and MEMPOOL exhaustively. A new FfiPendingSource value would therefore fail to
            // compile here.
            Text(
                text = stringResource(R.string.projected_pending_badge) +
                    " · " + stringResource(
                        when (item.source) {
                            FfiPendingSource.OWN_ACTION -> R.string.projected_source_own
                            FfiPendingSource.MEMPOOL -> R.string.projected_source_mempool
                        },
                    ),
                color = textMuted,
                fontSize = 12.sp,
            )
            // The BTC delta sits on the right of the same row, kept apart from the badge by
            // SpaceBetween.
            Text(
                text = btcTextFromSats(item.btcDeltaSats, signed = true) + " BTC",
                color = textPrimary,
                fontSize = 13.sp,
                fontFamily = dalbenoMono,
            )
        }
        // Each alkane delta gets its own line in the form "delta · id". When the list is empty, no
        // line is drawn.
        for (delta in item.alkaneDeltas) {
            Text(
                text = "${delta.delta} · ${delta.id}",
                color = textMuted,
                fontSize = 11.sp,
                fontFamily = dalbenoMono,
            )
        }
        // The txid is shortened to its first 10 and last 6 characters with an ellipsis between
        // them. A 64-character txid becomes 17 characters.
        Text(
            text = item.txid.take(10) + "…" + item.txid.takeLast(6),
            color = textFaded,
            fontSize = 10.sp,
            fontFamily = dalbenoMono,
        )
        if (item.reverted) {
            // A null, empty or whitespace-only revertReason becomes null, so the plain reverted
            // text is used. For example, a reason of "  " shows projected_reverted_plain, while
            // "fee too low" is inserted into projected_reverted.
            val reason = item.revertReason?.takeIf { it.isNotBlank() }
            val text = reason?.let { stringResource(R.string.projected_reverted, it) }
                ?: stringResource(R.string.projected_reverted_plain)
            Text(text = text, color = danger, fontSize = 12.sp)
        }
        // The conflict check is independent of the reverted flag, so one card can show both
        // notices, reverted first.
        if (item.conflict) {
            Text(
                text = stringResource(R.string.projected_conflict),
                color = amber,
                fontSize = 12.sp,
            )
        }
    }
}
