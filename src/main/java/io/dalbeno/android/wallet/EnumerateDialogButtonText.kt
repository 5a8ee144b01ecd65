/*
 * Renders the enumerate dialog's button label, switching to the in-progress text whenever
 * enumerateDialogBusy reports the busy state as true.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class EnumerateDialogButtonText(
    private val busy: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(if (enumerateDialogBusy(busy)) "Enumerating…" else "Enumerate")
    }
}
