/*
 * Draws the Close glyph in textMuted at the default icon size, as no size modifier is given.
 */
package io.dalbeno.android.wallet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import io.dalbeno.android.ui.textMuted

/** Close icon for the write sheet. */
@Composable
internal fun WriteSheetCloseIcon() {
    Icon(
        Icons.Default.Close,
        contentDescription = "Close",
        tint = textMuted,
    )
}
