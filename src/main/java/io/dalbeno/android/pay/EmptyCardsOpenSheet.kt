/*
 * Click handler that opens the add-card sheet by setting its shared flag to true.
 */
package io.dalbeno.android.pay

import androidx.compose.runtime.MutableState

internal class EmptyCardsOpenSheet(
    val addCardSheetOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        addCardSheetOpen.value = true
    }
}
