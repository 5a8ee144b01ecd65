/*
 * Returns a callback that sets the given confirm-again state to true.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal fun confirmSendAgainTrue(confirmSendAgain: MutableState<Boolean>): () -> Unit = {
    confirmSendAgain.value = true
}
