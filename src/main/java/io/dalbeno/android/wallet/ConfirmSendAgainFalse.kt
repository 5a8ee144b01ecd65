/*
 * Returns a callback that sets the given confirm-again state to false.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal fun confirmSendAgainFalse(confirmSendAgain: MutableState<Boolean>): () -> Unit = {
    confirmSendAgain.value = false
}
