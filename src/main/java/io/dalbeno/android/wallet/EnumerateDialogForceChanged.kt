/*
 * Forwards each new force toggle value into the shared force state through
 * setEnumerateDialogForce.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

class EnumerateDialogForceChanged(
    private val force: MutableState<Boolean>,
) {
    operator fun invoke(it: Boolean) {
        setEnumerateDialogForce(force, it)
    }
}
