/*
 * Clears the pending revoke target without revoking anything, leaving stored sessions and pairings
 * untouched.
 */
package io.dalbeno.android.wc

import androidx.compose.runtime.MutableState
import uniffi.dalbeno_wallet_ffi.WcSession

internal class WcSessionDismissAction(
    private val revokeTargetState: MutableState<WcSession?>
) : () -> Unit {
    override fun invoke() {
        revokeTargetState.value = null
    }
}
