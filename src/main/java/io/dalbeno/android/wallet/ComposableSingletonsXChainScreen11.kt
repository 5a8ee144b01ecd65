package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label of the button that confirms the funds were sent and checks the status.
 */
@JvmField
val xChainSentCheckLabel: @Composable RowScope.() -> Unit = {
  Text("I've sent it — check status")
}
