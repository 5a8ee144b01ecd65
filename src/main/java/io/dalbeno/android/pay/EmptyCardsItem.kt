/*
 * Lazy list item for the no-cards row, whose click opens the add-card sheet.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class EmptyCardsItem(
    val addCardSheetOpen: MutableState<Boolean>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // remember keeps one handler object across recompositions.
        EmptyCardsRow(remember { EmptyCardsOpenSheet(addCardSheetOpen) })
    }
}
