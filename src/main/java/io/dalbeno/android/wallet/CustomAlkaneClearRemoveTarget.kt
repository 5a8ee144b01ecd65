/*
 * Dismiss callback that clears the pending removal target, so no entry stays selected.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class CustomAlkaneClearRemoveTarget(
    private val removeTarget: MutableState<CustomAlkaneEntry?>
    ) : () -> Unit {
    override fun invoke() {
        removeTarget.value = null
    }
}
