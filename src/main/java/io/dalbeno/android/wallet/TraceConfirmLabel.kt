/*
 * Returns a composable row-content lambda that renders the given confirm text semi-bold, colored
 * with danger, for callers to place inside a row.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import io.dalbeno.android.ui.danger

fun TraceConfirmLabel(
    confirm: String,
): @Composable RowScope.() -> Unit = {
    Text(confirm, color = danger, fontWeight = FontWeight.SemiBold)
}
