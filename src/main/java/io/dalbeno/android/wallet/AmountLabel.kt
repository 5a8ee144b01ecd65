/*
 * Renders the literal word "amount" at 10.sp, not from string resources.
 */
package io.dalbeno.android.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** Small fixed "amount" label. */
@Composable
internal fun AmountLabel() {
    Text("amount", fontSize = 10.sp)
}
