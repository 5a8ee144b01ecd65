/*
 * Draws the Close glyph 18.dp wide in the fire tint, usable in any layout since it needs no
 * RowScope.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.dalbeno.android.ui.fire

/** "Remove" close icon. */
@Composable
internal fun RemoveIcon() {
    Icon(
        Icons.Default.Close,
        contentDescription = "Remove",
        modifier = Modifier.width(18.dp),
        tint = fire,
    )
}
