/*
 * Dismiss callback that closes the PIN dialog by clearing its shared flag.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class PinOpenDismiss(
    private val setPinOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setPinOpen.value = false
    }
}
