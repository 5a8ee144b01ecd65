/*
 * Shows the hard-coded, untranslated "Run spend-simulate" text at semi-bold weight, inside a
 * RowScope such as a button's content slot.
 */
package io.dalbeno.android.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** “Run spend-simulate” button content. */
@Composable
internal fun androidx.compose.foundation.layout.RowScope.RunSimulateLabel() {
    Text("Run spend-simulate", fontWeight = FontWeight.SemiBold)
}
