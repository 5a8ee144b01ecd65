/*
 * Callable object whose invoke only sets the shared confirmWipe state to false.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class ConfirmWipeDismiss(
    private val confirmWipe: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        confirmWipe.value = false
    }
}
