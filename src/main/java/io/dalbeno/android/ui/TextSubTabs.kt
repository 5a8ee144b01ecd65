/*
 * Draws a strip of tabs, one per label, and highlights the one whose position equals
 * selectedIndex. Taps are reported to the caller as an index through onSelect. Nothing here
 * changes selectedIndex, so the highlight moves only when the caller recomposes with a new index.
 */
package io.dalbeno.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A row of equal-width subtabs. The selected tab fills with the frost
 * gradient and the others sit flat on the raised canvas colour. No border;
 * the surrounding component supplies the panel card.
 */
@Composable
fun TextSubTabs(
    labels: List<String>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    centered: Boolean = false, fontSize: androidx.compose.ui.unit.TextUnit = 12.sp,
    onSelect: (Int) -> Unit,
) {
    // The gradient is rebuilt on each recomposition and applied only to the selected tab.
    val accentBrush = Brush.linearGradient(listOf(frost, frostPressed))
    // selectableGroup lets accessibility services read the tabs as one set of choices.
    Row(
        modifier.selectableGroup(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // If selectedIndex is outside the range of labels, for example -1, no tab is highlighted.
        // An empty list draws an empty row.
        labels.forEachIndexed { index, label ->
            val selected = index == selectedIndex
            // The clip comes before the background so both fills get the rounded corners. With
            // indication set to null, a press shows no ripple, and only the colour change marks
            // the selection.
            Text(
                text = label.uppercase(),
                modifier = Modifier
                    .weight(1f) // share the row equally
                    .clip(RoundedCornerShape(6.dp))
                    .then(if (selected) Modifier.background(accentBrush) else Modifier.background(canvasRise))
                    .selectable(
                        selected = selected,
                        onClick = { onSelect(index) },
                        role = Role.Tab,
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    )
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                color = if (selected) accentContrast else textPrimary,
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.6.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
}
