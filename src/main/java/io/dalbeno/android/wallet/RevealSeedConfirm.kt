/*
 * Confirm callback that sets the shared Compose revealed flag to true.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class RevealSeedConfirm(
    private val revealed: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        revealed.value = true
    }
}
