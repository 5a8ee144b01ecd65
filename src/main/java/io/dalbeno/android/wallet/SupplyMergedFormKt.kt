package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.BorderStroke
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

/** LP supply display: empty when nothing is supplied, trailing zeros trimmed below 1e9. */
private fun formatLpSupply(v: Double): String = when {
    v <= 0.0 -> ""
    v >= 1E09 -> String.format("", v)
    else -> String.format("", v).trimEnd('0').trimEnd(*charArrayOf())
}

/** Compact number display; empty for non-positive or non-finite values. */
private fun formatK(v: Double): String =
    if (v <= 0.0 || v.isInfinite() || v.isNaN()) ""
    else String.format("", v).trimEnd('0').trimEnd(*charArrayOf())

/** One reserve column: balance + USD value when known. */
@Composable
private fun ReserveRow(reserve: Double, sym: String, usd: Double?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            formatSupplyBalance(reserve, sym),
            fontFamily = FontFamily.Monospace,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall,
            color = textPrimary,
        )
        Text(
            if (usd != null && usd > 0) "${formatUsdAmount(usd)}" else "",
            style = MaterialTheme.typography.labelSmall,
            color = textMuted,
        )
    }
}

/** Initial spot price the first LP sets: the ratio of the two entered amounts, shown both ways. */
@Composable
private fun FirstLpInitialPriceHint(
    amountA: String, symA: String,
    amountB: String, symB: String,
) {
    val a = amountA.toDoubleOrNull() ?: 0.0
    val b = amountB.toDoubleOrNull() ?: 0.0
    val line1: String
    val line2: String
    if (a > 0.0 && b > 0.0) {
        // B per A (row 1) and A per B (row 2).
        val perA = b / a
        val perB = a / b
        line1 = "${symA.ifEmpty { "" }}${formatPrice(perA)} ${symB.ifEmpty { "" }}"
        line2 = "${symB.ifEmpty { "" }}${formatPrice(perB)} ${symA.ifEmpty { "" }}"
    } else {
        line1 = "${symA.ifEmpty { "" }}"
        line2 = "${symB.ifEmpty { "" }}"
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(glassRaised, RoundedCornerShape(10.dp))
            .border(BorderStroke(1.dp, hairline), RoundedCornerShape(10.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                "Initial price",
                color = textMuted,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelSmall,
            )
            Text(
                line1,
                color = textPrimary,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                line2,
                color = textMuted,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
