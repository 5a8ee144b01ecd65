/*
 * Callback that hides the PIN-removal confirmation by resetting its shared Compose flag.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class ConfirmRemoveDismiss(
    private val confirmRemovePin: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        confirmRemovePin.value = false
    }
}
