/*
 * Renders a single-row cooldown badge from a remaining block count. The count is converted to an
 * estimated duration at ten minutes per block, then formatted at the coarsest unit that fits.
 */
package io.dalbeno.android.wallet.fire.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

/**
 * CooldownTimer — shows a block-based cooldown with an estimated time remaining.
 * Nothing is shown when no blocks remain.
 */
@Composable
fun CooldownTimer(
    blocks: Long,
    modifier: Modifier = Modifier,
) {
    // Zero or negative counts return before any layout is emitted, so the badge takes no space.
    if (blocks <= 0) return

    // ~10 minutes per block
    val minutesRemaining = blocks * 10
    // Thresholds are in minutes, where 1440 is one day, and integer division drops smaller units;
    // e.g. 150 blocks = 1500 minutes gives "1d 1h".
    val timeLabel = when {
        minutesRemaining < 60 -> "${minutesRemaining}m"
        // For example, 9 blocks = 90 minutes gives "1h 30m".
        minutesRemaining < 1440 -> "${minutesRemaining / 60}h ${minutesRemaining % 60}m"
        else -> "${minutesRemaining / 1440}d ${(minutesRemaining % 1440) / 60}h"
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .background(
                color = glass,
                shape = RoundedCornerShape(12.dp),
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        // The glyph is a separate Text so it can use the primary colour while the label stays
        // muted.
        Text(
            text = "⏳",
            style = MaterialTheme.typography.bodyMedium,
            fontFamily = FontFamily.Monospace,
            color = textPrimary,
        )
        // The two leading spaces separate the label from the glyph, and the raw block count is
        // shown beside the estimate.
        Text(
            text = "  Cooldown: $blocks blocks (~$timeLabel remaining)",
            style = MaterialTheme.typography.bodyMedium,
            color = textMuted,
        )
    }
}
