/*
 * Shows lock tiers as a grid of equal-width cells, three per row, highlighting the tier equal to
 * selected. It keeps no state of its own: a tap only reports the tier through onSelect, and the
 * highlight moves when the caller passes a new selected value.
 */
package io.dalbeno.android.wallet.fire.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fire.LockTier

/** Lock-tier picker: the offered tiers in rows of three, each with its name and multiplier. */
@Composable
fun LockTierGrid(selected: LockTier, onSelect: (LockTier) -> Unit, tiers: List<LockTier>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // chunked(3) splits seven tiers into rows of 3, 3 and 1, and the last row then gets two
        // spacers. An empty list gives no rows at all.
        tiers.chunked(3).forEach { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Selection is decided by equality with selected, so a selected value that is not
                // in tiers highlights nothing.
                row.forEach { t ->
                    val on = t == selected
                    // Giving every cell and spacer equal weight keeps all columns the same width.
                    // Because clickable comes before padding, the tap area covers the whole cell,
                    // padding included.
                    Column(
                        Modifier
                            .weight(1f)
                            .background(if (on) glassRaised else glass, RoundedCornerShape(10.dp))
                            .border(1.dp, if (on) frostBright else hairline, RoundedCornerShape(10.dp))
                            .clickable { onSelect(t) }
                            .padding(vertical = 10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(t.displayName, color = if (on) textPrimary else textMuted,
                            style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.SemiBold)
                        // The multiplier label is shown followed by an x, in a monospace face, and
                        // takes the bright colour only when selected.
                        Text("${t.multiplierLabel}x", color = if (on) frostBright else textMuted,
                            style = MaterialTheme.typography.labelSmall, fontFamily = FontFamily.Monospace)
                    }
                }
                // Keeps a short last row's cells the same width as the full rows above.
                repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
