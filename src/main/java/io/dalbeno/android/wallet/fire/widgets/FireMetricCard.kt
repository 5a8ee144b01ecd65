/*
 * Renders one metric as a rounded, glass-raised card, with a small muted label stacked above a
 * semibold monospace value. The caller's modifier comes first in the chain, so its size or
 * placement applies outside the card's background and padding.
 */
package io.dalbeno.android.wallet.fire.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

/**
 * Glass-raised card showing a label above a monospace value, with an optional suffix.
 */
@Composable
fun FireMetricCard(
    label: String,
    value: String,
    suffix: String = "",
    modifier: Modifier = Modifier
) {
    // The background is drawn before the padding, so the 12dp by 10dp inset sits inside the
    // rounded fill; fillMaxWidth comes after the caller's modifier, so any width the caller sets
    // first still bounds it.
    Column(
        modifier = modifier
            .background(glassRaised, RoundedCornerShape(14.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(label, color = textMuted, style = MaterialTheme.typography.labelSmall)
        // The suffix is joined with one space only when it is non-empty: value "4.0" with suffix
        // "%" shows "4.0 %", while an empty suffix shows just "4.0" with no trailing space.
        Text(
            if (suffix.isEmpty()) value else "$value $suffix",
            color = textPrimary,
            style = MaterialTheme.typography.titleMedium,
            fontFamily = FontFamily.Monospace,
            fontWeight = FontWeight.SemiBold
        )
    }
}
