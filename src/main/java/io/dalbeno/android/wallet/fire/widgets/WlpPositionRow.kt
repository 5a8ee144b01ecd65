/*
 * Renders one staking position as a rounded card: a header row with the amount, label and lock-end
 * block, a row of two equal-width action buttons, and a note shown only for split positions. The
 * composable holds no state of its own. Everything it shows comes from its parameters, and taps go
 * straight to the onSplit and onMerge callbacks, so the parent must pass a new isSplit for the
 * card to change.
 */
package io.dalbeno.android.wallet.fire.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fire.FireFormat

/**
 * Row showing one WLP position: deposit amount, multiplier label and
 * lock-end block. The Split / Merge buttons call back to the parent.
 * Split is only enabled while the position is not split, Merge only
 * while it is.
 */
@Composable
fun WlpPositionRow(
    depositLp: String,
    lockEndBlock: String,
    isSplit: Boolean,
    multiplierLabel: String,
    onSplit: () -> Unit,
    onMerge: () -> Unit,
    modifier: Modifier = Modifier,
    actionsEnabled: Boolean = true,
) {
    // The caller's modifier is applied first, then the fill, background and padding. Because the
    // background comes before the padding, the rounded tinted area also covers the 14dp inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(14.dp))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this column all the width the badge does not use, which keeps the
            // optional Split badge pinned to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "$depositLp LP · $multiplierLabel",
                    color = textPrimary,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                )
                // The lock-end value goes through FireFormat.orDash instead of being shown
                // directly.
                Text(
                    text = "Lock ends · block ${FireFormat.orDash(lockEndBlock)}",
                    color = textMuted,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            if (isSplit) {
                Text(
                    text = "Split",
                    color = fire,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // actionsEnabled acts as an outer gate over the split state. With actionsEnabled
            // false, both buttons are disabled whatever isSplit is. With true and isSplit false,
            // only Split is enabled.
            FilledTonalButton(
                onClick = onSplit,
                enabled = actionsEnabled && !isSplit,
                modifier = Modifier.weight(1f),
            ) {
                Text("Split")
            }
            // Both buttons have weight(1f), so they split the row evenly after the 8dp gap.
            OutlinedButton(
                onClick = onMerge,
                enabled = actionsEnabled && isSplit,
                modifier = Modifier.weight(1f),
            ) {
                Text("Merge")
            }
        }

        // This note follows the same isSplit flag as the header badge, so the two always appear
        // together.
        if (isSplit) {
            Text(
                text = "This position is split. Unstake on the Stake tab " +
                    "is disabled — Merge or wait for epoch expiry.",
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
