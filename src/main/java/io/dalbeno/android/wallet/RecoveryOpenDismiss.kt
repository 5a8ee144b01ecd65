/*
 * Dismiss callback closing the recovery dialog by clearing its shared Compose flag.
 */
package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState

internal class RecoveryOpenDismiss(
    private val recoveryOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        recoveryOpen.value = false
    }
}
