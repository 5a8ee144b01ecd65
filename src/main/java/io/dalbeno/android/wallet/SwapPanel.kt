package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textFaded
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

// Label/value rows shared by the swap details sheet, the lending form and the fee rows.

/** Vertical gap between panel rows. */
val PANEL_ROW_GAP = 10.dp

/** Text style of the numbered route badges. */
val ROUTE_INDEX_STYLE = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.SemiBold)

/** Small muted caption above a panel block. */
@Composable
fun PanelLabel(text: String) {
    Text(text.uppercase(), color = textMuted, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.SemiBold)
}

/** A label on the left and the row's values on the right. */
@Composable
fun PanelRow(label: String, content: @Composable RowScope.() -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = textMuted, style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f))
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically, content = content)
    }
}
