/*
 * Shows a hard-coded "Close", not a string resource, so it stays untranslated.
 */
package io.dalbeno.android.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Simple "Close" text-button label. */
@Composable
internal fun androidx.compose.foundation.layout.RowScope.CloseButtonLabel() {
    Text("Close")
}
