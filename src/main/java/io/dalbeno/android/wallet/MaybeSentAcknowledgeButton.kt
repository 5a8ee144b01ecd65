/*
 * Renders a text button whose click closes the confirm-again prompt. If a lock key is given, the
 * click also acknowledges that key's maybe-sent marker, and it then clears the caller's own
 * maybe-sent status.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun MaybeSentAcknowledgeButton(
    confirmSendAgain: MutableState<Boolean>,
    lockKey: String?,
    ownMaybeSent: MutableState<SendsInFlight.Status.MaybeSent?>,
    label: @Composable RowScope.() -> Unit,
) {
    // The click lambda is remembered, so recompositions reuse it until confirmSendAgain or lockKey
    // changes.
    val onClick: () -> Unit = remember(confirmSendAgain, lockKey) {
        {
            confirmSendAgain.value = false
            // Clears the persisted "maybe sent" marker for this send lock, if any.
            if (lockKey != null) {
                SendsInFlight.acknowledgeMaybeSent(lockKey)
            }
            ownMaybeSent.value = null
        }
    }
    TextButton(onClick = onClick, content = label)
}
