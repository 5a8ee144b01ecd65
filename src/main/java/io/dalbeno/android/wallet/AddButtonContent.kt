/*
 * Lays out an add button's inner content in the caller's RowScope: an icon, then the "Add" text,
 * both tinted frostBright.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.dalbeno.android.ui.frostBright

/** "+ Add" text-button content: a small add icon followed by the label. */
@Composable
internal fun androidx.compose.foundation.layout.RowScope.AddButtonContent() {
    // The null contentDescription marks the icon as decorative, so screen readers announce only
    // the "Add" text.
    Icon(
        Icons.Default.Add,
        contentDescription = null,
        modifier = Modifier.width(16.dp),
        tint = frostBright,
    )
    // The 2.dp gap keeps the 16.dp-wide icon off the label.
    Spacer(Modifier.width(2.dp))
    Text("Add", color = frostBright)
}
