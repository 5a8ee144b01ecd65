package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label of the "Back" button.
 */
@JvmField
val xChainBackLabel: @Composable RowScope.() -> Unit = {
  Text("Back")
}
