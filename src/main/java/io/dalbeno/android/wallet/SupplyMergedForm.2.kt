package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

// Draws the pool depth card: both reserve rows, the LP supply figure and the k value.
@Composable
private fun PoolDepthCard(summary: PoolDepthSummary) {
    // Background and border share the same 14dp shape so the outline follows the rounded fill, and
    // padding comes after both so content stays inside the border.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(14.dp))
            .border(BorderStroke(1.dp, hairline), RoundedCornerShape(14.dp))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                "Pool depth",
                style = MaterialTheme.typography.labelSmall,
                color = textMuted,
                fontWeight = FontWeight.SemiBold,
            )
            // Reserve A is always listed above reserve B.
            ReserveRow(summary.reserveA, summary.symA, summary.usdA)
            ReserveRow(summary.reserveB, summary.symB, summary.usdB)
            // The column already puts 6dp between children, so this spacer widens the gap before
            // the LP supply row to 6 + 2 + 6 = 14dp.
            Spacer(modifier = Modifier.height(2.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "LP supply",
                    style = MaterialTheme.typography.labelSmall,
                    color = textMuted,
                )
                // Monospace keeps digits in the LP supply and k values the same width in both
                // rows.
                Text(
                    formatLpSupply(summary.lpSupply),
                    style = MaterialTheme.typography.bodySmall,
                    color = textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Monospace,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "k = x · y",
                    style = MaterialTheme.typography.labelSmall,
                    color = textMuted,
                )
                // Shows summary.k as passed in; it is not recomputed from the two reserves here,
                // so the label alone describes it as x · y.
                Text(
                    formatK(summary.k),
                    style = MaterialTheme.typography.bodySmall,
                    color = textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
    }
}
