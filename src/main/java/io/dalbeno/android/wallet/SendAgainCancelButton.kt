/*
 * Renders a text button whose only action is to reset the confirm-again state to false, showing
 * the label the caller supplies.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun SendAgainCancelButton(
    confirmSendAgain: MutableState<Boolean>,
    label: @Composable RowScope.() -> Unit,
) {
    // The click lambda is remembered for each confirmSendAgain, so recompositions reuse it.
    val onClick: () -> Unit = remember(confirmSendAgain) {
        { confirmSendAgain.value = false }
    }
    TextButton(onClick = onClick, content = label)
}
